/*
 * Names the kinds of content: image, audio, video, text and HTML.
 */
package app.update.dialog.content

/**
 * Content types.
 */
enum class ContentType {

    IMAGE,

    AUDIO,

    VIDEO,

    TEXT,

    HTML
}
