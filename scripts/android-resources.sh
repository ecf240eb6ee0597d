#!/usr/bin/env bash
# Build step run by Maven in generate-sources (exec-maven-plugin): what the Android Gradle plugin
# does for an app, done with Debian's aapt v1 so that Maven alone builds the app for Robolectric.
#  - unpacks each AAR dependency: its classes.jar (and libs/*.jar) into target/classes, or into
#    target/test-aar-classes for AARs only the tests use;
#  - makes aapt v1 able to read the libraries' res/ (three text fixups);
#  - runs aapt: R classes for the app's packages and for each library package whose classes use its
#    R, and the resource apk (with src/main/assets) that Robolectric loads;
#  - writes com/android/tools/test_config.properties for Robolectric.
# Usage: android-resources.sh <basedir> <file listing main AARs> <file listing all AARs>
set -euo pipefail
base=$1; main_list=$2; all_list=$3
target=$base/target
framework=/usr/share/android-framework-res/framework-res.apk
# Packages whose R the app's own code imports; androidx.cardview and com.bririvex.data keep their
# committed R classes.
app_packages="com.bririvex.presentation:com.bririvex.videocutter"
own_r="androidx.cardview com.bririvex.data"

mkdir -p "$target/aar" "$target/classes" "$target/test-aar-classes" "$target/generated-sources/aapt" \
  "$target/test-classes/com/android/tools" "$target/tmp"

res_args=()
extra=$app_packages
IFS=: read -r -a main_aars < "$main_list" || true
IFS=: read -r -a all_aars < "$all_list" || true
for aar in "${all_aars[@]}"; do
  [ -n "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir=$target/aar/$name
  is_main=false
  for m in "${main_aars[@]}"; do [ "$m" = "$aar" ] && is_main=true && break; done
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*"[[:space:]]+(name="android:[^"]*")#<attr \1#g' {} +
      find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
    touch "$dir/.done"
  fi
  out=$target/classes
  $is_main || out=$target/test-aar-classes
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$out"
  done
  $is_main || continue
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  case " $own_r " in *" $package "*) continue ;; esac
  if [ -f "$dir/classes.jar" ] && unzip -p "$dir/classes.jar" | grep -ac "${package//.//}/R\\$" > /dev/null; then
    extra=$extra:$package
  fi
done

aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -I "$framework" \
  -S "$base/src/main/res" "${res_args[@]}" \
  -A "$base/src/main/assets" \
  --extra-packages "$extra" \
  -J "$target/generated-sources/aapt" \
  -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.bririvex.presentation
PROPS
