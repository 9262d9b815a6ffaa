/*
 * Lists the ad sources; TYPE_EMPTY is the value AdInfo starts from.
 */
package jp.ixleria.data.model

enum class AdType {
    TYPE_GG, TYPE_FB, TYPE_UNITY, TYPE_MOPUB, TYPE_OWNER, TYPE_EMPTY;
}
