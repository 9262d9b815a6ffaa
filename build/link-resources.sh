#!/bin/sh
# Links the app's Android resources with Debian's aapt2 (called by Maven in generate-sources):
# unpacks every AAR that Maven copied to target/aar (classes into target/classes, res compiled),
# compiles src/main/res and stubs/res, links them into target/resources.ap_ with R for the app's
# packages and each AAR's package, and writes the test_config.properties that Robolectric reads.
set -e
TARGET=$(realpath "$1"); AAPT2=$2; FRAMEWORK=$3
BASE=$(pwd)
X=$TARGET/aar-x; Z=$TARGET/res-zips; GEN=$TARGET/generated-sources/r
mkdir -p "$X" "$Z" "$GEN" "$TARGET/classes" "$TARGET/test-classes/com/android/tools"
PACKAGES="app.ads:app.game:adkit.core.res"
LIBS=""
for aar in "$TARGET"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$X/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && (cd "$dir" && unzip -qo "$aar")
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && (cd "$TARGET/classes" && jar xf "$jar")
    done
    # Kotlin finds top-level functions (viewModelScope...) through the .kotlin_module files.
    [ ! -d "$TARGET/classes/META-INF" ] || find "$TARGET/classes/META-INF" -type f ! -name '*.kotlin_module' -delete
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      "$AAPT2" compile --dir "$dir/res" -o "$Z/$name.zip"
    fi
  fi
  [ -f "$Z/$name.zip" ] && LIBS="$LIBS -R $Z/$name.zip"
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && PACKAGES="$PACKAGES:$pkg"
done
rm -f "$Z/app.zip" "$Z/stubs.zip"
"$AAPT2" compile --dir "$BASE/src/main/res" -o "$Z/app.zip"
if [ -d "$BASE/stubs/res" ]; then
  "$AAPT2" compile --dir "$BASE/stubs/res" -o "$Z/stubs.zip"
  LIBS="$LIBS -R $Z/stubs.zip"
fi
"$AAPT2" link -I "$FRAMEWORK" --manifest "$BASE/src/main/AndroidManifest.xml" --java "$GEN" \
  --auto-add-overlay $LIBS "$Z/app.zip" --extra-packages "$PACKAGES" -o "$TARGET/resources.ap_"
cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$TARGET/resources.ap_
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_custom_package=com.varako.convert
PROPS
