#!/usr/bin/env bash
# Run by Maven in generate-sources: puts the classes of the AARs into target/classes (test-only AARs into
# target/test-classes), links the app's resources with the libraries' in aapt, writes R.java for every
# package and the resource apk, and tells Robolectric where the manifest and that apk are.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/classes $t/test-classes $t/exploded $t/generated-sources/r

explode() { # aar, classes folder
  local name dir listing jar
  name=$(basename "$1" .aar); dir=$t/exploded/$name
  rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$1" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    listing=$(unzip -Z1 "$jar")
    grep -qv '^META-INF/' <<<"$listing" || continue
    unzip -qo "$jar" -x 'META-INF/*' -d "$2"
  done
}

res=(); pkgs=()
for aar in $t/aars/main/*.aar; do
  explode "$aar" $t/classes
  dir=$t/exploded/$(basename "$aar" .aar)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
for aar in $t/aars/test/*.aar; do
  [ -f "$t/aars/main/$(basename "$aar")" ] || explode "$aar" $t/test-classes
done

extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res \
  "${res[@]}" -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -J $t/generated-sources/r -F $t/solrevia.apk

mkdir -p $t/test-classes/com/android/tools
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/solrevia.apk
android_custom_package=com.Solrevia
PROPS
