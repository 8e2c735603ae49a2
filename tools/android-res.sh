#!/usr/bin/env bash
# Run by exec-maven-plugin (generate-sources) from the project root, after
# maven-dependency-plugin copied every AAR dependency to target/aars/<scope>/.
#  1. AAR classes (classes.jar, libs/*.jar) -> target/classes (test-scope AARs -> target/test-classes).
#  2. aapt: src/main/res + every AAR's res/ -> R.java for the app, for com.obnotia.mylibrary and
#     for each AAR's own package (target/generated-sources/r), and target/resources.ap_ for Robolectric.
#  3. com/android/tools/test_config.properties tells Robolectric where manifest and apk are.
set -euo pipefail
t=target
rm -rf "$t/aar" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/generated-sources/r" "$t/classes" "$t/test-classes/com/android/tools"

packages=(com.obnotia.mylibrary)   # extra R package of the app itself (the former library module)
res=()
for aar in "$t"/aars/*/*.aar; do
  scope=$(basename "$(dirname "$aar")")
  dir="$t/aar/$(basename "$aar" .aar)"
  unzip -qo "$aar" -d "$dir"
  dest="$t/classes"
  if [ "$scope" = test ]; then dest="$t/test-classes"; fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$dest"; fi
  done
  if [ "$scope" = test ]; then continue; fi
  if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
  # an R class only for AARs whose code can use one (non-empty R.txt)
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n '/package="/{s/.*package="\([^"]*\)".*/\1/p;q;}' "$dir/AndroidManifest.xml")")
  fi
done
rm -rf "$t/classes/META-INF" "$t/test-classes/META-INF"   # the AAR jars' own manifests

aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)" \
  -J "$t/generated-sources/r" \
  -F "$t/resources.ap_"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOT
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
EOT
