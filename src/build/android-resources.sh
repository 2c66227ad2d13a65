#!/usr/bin/env bash
# Bound to generate-sources by exec-maven-plugin (see pom.xml).
#  1. unpacks each AAR that maven-dependency-plugin copied to target/aar/{main,test}
#     into target/aars/<name>/ and target/test-aars/<name>/
#  2. extracts their classes.jar + libs/*.jar into target/classes (main) or target/test-classes (test)
#     -- Maven never puts an .aar on a class path itself
#  3. runs Debian's aapt (v1) over the app's res + every AAR's res:
#       target/generated-sources/r/**/R.java  (app package + one R per AAR package that has resources)
#       target/resources.ap_                  (resource APK; Robolectric loads it in binary mode)
# Needs: apt-get install -y aapt android-framework-res unzip
# Usage: android-resources.sh <basedir> <build-dir> <framework-res.apk>
set -euo pipefail
BASE=$1
OUT=$2
FRAMEWORK=$3

command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
command -v unzip >/dev/null || { echo "unzip not found: apt-get install -y unzip" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK not found: apt-get install -y android-framework-res" >&2; exit 1; }

unpack() { # <dir of .aar files> <unpack root> <classes dir>
  local src=$1 root=$2 classes=$3 aar name d
  rm -rf "$root"
  mkdir -p "$root" "$classes"
  [ -d "$src" ] || return 0
  for aar in "$src"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    d=$root/$name
    mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    for jar in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$jar" ]; then
        if unzip -Z1 "$jar" | grep '^META-INF/' >/dev/null; then   # (no grep -q: SIGPIPE + pipefail)
          unzip -qq -o "$jar" -x 'META-INF/*' -d "$classes"
        else
          unzip -qq -o "$jar" -d "$classes"
        fi
      fi
    done
  done
}
unpack "$OUT/aar/main" "$OUT/aars" "$OUT/classes"
unpack "$OUT/aar/test" "$OUT/test-aars" "$OUT/test-classes"

GEN=$OUT/generated-sources/r
rm -rf "$GEN"
mkdir -p "$GEN"

res_args=(-S "$BASE/src/main/res" -S "$BASE/stubs/res")
pkgs=(com.hjq.bar)
for d in "$OUT"/aars/*/; do
  d=${d%/}
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p;T;q' "$d/AndroidManifest.xml")
    [ -n "$pkg" ] && pkgs+=("$pkg")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")

asset_args=()
[ -d "$BASE/src/main/assets" ] && asset_args=(-A "$BASE/src/main/assets")

cmd=(aapt package -f -m --auto-add-overlay --no-version-vectors
     -M "$BASE/src/main/AndroidManifest.xml"
     -I "$FRAMEWORK"
     "${res_args[@]}" "${asset_args[@]}"
     -J "$GEN"
     --extra-packages "$extra"
     -F "$OUT/resources.ap_")
echo "${cmd[@]}" > "$OUT/aapt-command.txt"
"${cmd[@]}"
