#!/usr/bin/env bash
# Called by Maven at generate-sources: unpacks the AARs that Maven fetched (their classes into
# target/classes, test AARs into target/test-classes) and runs aapt over src/main/res and each
# AAR's res, writing R for the app, the base module and every AAR package, and the resource APK
# that Robolectric loads (with src/main/assets, which the older version reads).
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/aar $t/classes $t/test-classes $t/generated-sources/r $t/android
res_args=(-S src/main/res)
pkgs=com.obvadex.base:com.obvadex.zkad
unpack() { # aar, classes dir
  local name; name=$(basename "$1" .aar)
  local dir=$t/aar/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$1" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qqo "$dir/classes.jar" -d "$2" -x 'META-INF/*' 2>/dev/null || true
    for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -qqo "$j" -d "$2" -x 'META-INF/*' 2>/dev/null || true; done
    touch "$dir/.done"
  fi
  # androidx AARs (androidx.core for the ZK download service) keep their resources from aapt: they
  # clash with support 28's (fontStyle, fontProviderFetchStrategy, ...); their R comes from ours.
  if [[ "$name" != androidx.* ]] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  local p; p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs="$pkgs:$p"
  return 0
}
for a in $t/aars/*.aar; do [ -f "$a" ] && unpack "$a" $t/classes; done
for a in $t/test-aars/*.aar; do [ -f "$a" ] && [ ! -f $t/aars/"$(basename "$a")" ] && unpack "$a" $t/test-classes; done
rm -rf $t/generated-sources/r/*
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res_args[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$pkgs" \
  -J $t/generated-sources/r -F $t/android/resources.ap_
# The first-commit com/obvadex/zkad/R.java stays out of the build (pom excludes that path), so the
# generated zkad R is moved off that path to be compiled.
mkdir -p $t/generated-sources/r/zkad && mv $t/generated-sources/r/com/obvadex/zkad/R.java $t/generated-sources/r/zkad/R.java
