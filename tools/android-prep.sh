#!/usr/bin/env bash
# Android build steps that Maven can't do by itself; run by exec-maven-plugin in generate-sources,
# after maven-dependency-plugin copied every AAR of the graph to target/aar-files/{main,test}/.
#  1. unpack each AAR to target/aars/<groupId.artifactId>/ (+ make its res/ digestible for aapt v1)
#  2. merge classes.jar and libs/*.jar into target/classes (test-only AARs: target/test-classes)
#  3. aapt: R.java for the app and for every library package, and the binary resources apk
#  4. write com/android/tools/test_config.properties for Robolectric
# usage: android-prep.sh <basedir> <builddir> <app-package>
set -euo pipefail
BASE=$1; OUT=$2; PKG=$3
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }

extract() { # <zip> <destdir> [entries...]   (unzip if installed, else the JDK's jar tool)
  local zip=$1 dest=$2; shift 2
  mkdir -p "$dest"
  if command -v unzip >/dev/null; then
    unzip -qo "$zip" "$@" -d "$dest" || [ $? -eq 11 ]        # 11: none of the named entries exist
  else
    (cd "$dest" && jar xf "$zip" "$@")
  fi
}

CLASSES=$OUT/classes; TEST_CLASSES=$OUT/test-classes; AARS=$OUT/aars
mkdir -p "$CLASSES" "$TEST_CLASSES" "$AARS"
declare -A is_main=()
shopt -s nullglob
for f in "$OUT"/aar-files/main/*.aar; do
  n=$(basename "$f" .aar); is_main[$n]=1; d=$AARS/$n
  if [ ! -f "$d/.stamp" ] || [ "$f" -nt "$d/.stamp" ]; then
    rm -rf "$d"; extract "$f" "$d"
    if [ -d "$d/res" ]; then
      # AAR resources are written for aapt2; aapt v1 needs:
      #  <id name="x"/> -> <item type="id" name="x"/>   (lifecycle 2.3, savedstate 1.1, ...)
      #  no format= on android: attrs re-declared in a styleable   (constraintlayout 2.x)
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"( */>|></id>)#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
      #  forward references to ids: "@id/x" -> "@+id/x" outside values/   (material 1.4 layouts)
      find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
    touch "$d/.stamp"
  fi
  for j in "$d"/classes.jar "$d"/libs/*.jar; do extract "$j" "$CLASSES"; done
done
for f in "$OUT"/aar-files/test/*.aar; do      # test scope lists everything: keep the test-only AARs
  n=$(basename "$f" .aar); [ -n "${is_main[$n]:-}" ] && continue
  d=$AARS/test/$n
  [ -f "$d/classes.jar" ] || extract "$f" "$d" classes.jar
  extract "$d/classes.jar" "$TEST_CLASSES"
done
rm -f "$CLASSES/META-INF/MANIFEST.MF" "$TEST_CLASSES/META-INF/MANIFEST.MF"

# aapt: app res first (first -S wins), then every library's res; R classes for every library package
res_args=(-S "$BASE/src/main/res"); extra=(com.dorlera.cashfreesdk com.payu.ui)   # the SDK copies read their R from the app res
for d in "$AARS"/*/; do
  d=${d%/}; [ -f "$d/AndroidManifest.xml" ] || continue
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
  elif ! { [ -s "$d/R.txt" ] && grep -rqaF "${p//.//}/R\$" "$CLASSES/${p//.//}" 2>/dev/null; }; then
    continue        # no resources and its code never uses its own R class
  fi
  [ -n "$p" ] && [ "$p" != "$PKG" ] && extra+=("$p")
done
assets=(); [ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets")
rm -rf "$OUT/generated-sources/r"; mkdir -p "$OUT/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" -I "$FRAMEWORK" \
  "${res_args[@]}" "${assets[@]}" \
  ${extra[@]+--extra-packages "$(printf '%s\n' "${extra[@]}" | sort -u | paste -sd: -)"} \
  -J "$OUT/generated-sources/r" --output-text-symbols "$OUT" \
  -F "$OUT/resources.ap_" > "$OUT/aapt.log" 2>&1 || { cat "$OUT/aapt.log" >&2; exit 1; }
grep -v '^nothing matches overlay file' "$OUT/aapt.log" || true   # that one is harmless (gms watch-v20 drawables)

# Robolectric 4.18.1 (RobolectricTestRunner -> DefaultManifestFactory) reads this class-path resource
mkdir -p "$TEST_CLASSES/com/android/tools"
cat > "$TEST_CLASSES/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=$PKG
PROPS
