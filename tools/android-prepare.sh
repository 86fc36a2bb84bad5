#!/usr/bin/env bash
# Android build step run by Maven at generate-sources (exec-maven-plugin), after
# maven-dependency-plugin:copy-dependencies has put the AARs into target/aar-files and
# target/test-aar-files:
#   1. unpack every AAR to target/aars/<group.artifact>/ (target/test-aars/ for test AARs);
#   2. extract their classes.jar and libs/*.jar into target/classes (test AARs: target/test-classes),
#      which is on the compile, test and exec class paths;
#   3. aapt 1: compile the app's res/ together with every AAR's res/ (--auto-add-overlay) into
#      target/resources.ap_ (loaded by Robolectric via test_config.properties: android_resource_apk)
#      and write R.java with final int ids for the app package, the app's extra packages and each
#      AAR's package (--extra-packages) into target/generated-sources/r.
#
# usage: android-prepare.sh BASEDIR BUILD_DIR APP_EXTRA_PACKAGES(colon-separated) FRAMEWORK_RES_APK AAPT JAVA_HOME
set -euo pipefail

BASEDIR=$1
BUILD=$2
APP_EXTRA=${3:-}
FRAMEWORK_RES=${4:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${5:-aapt}
JAVA_HOME_DIR=${6:-${JAVA_HOME:-}}
JAR=jar
if [ -n "$JAVA_HOME_DIR" ] && [ -x "$JAVA_HOME_DIR/bin/jar" ]; then JAR=$JAVA_HOME_DIR/bin/jar; fi

MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
APP_RES=$BASEDIR/src/main/res
APP_ASSETS=$BASEDIR/src/main/assets
GEN=$BUILD/generated-sources/r
AP=$BUILD/resources.ap_

command -v "$AAPT" >/dev/null || { echo "aapt not found (Debian: apt-get install aapt)" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "missing $FRAMEWORK_RES (Debian: apt-get install android-framework-res)" >&2; exit 1; }

# unpack AARs from $1 into $2/<name>/ and extract their classes into $3
unpack_aars() {
  local from=$1 to=$2 classes=$3 f name dir j
  [ -d "$from" ] || return 0
  mkdir -p "$to" "$classes"
  for f in "$from"/*.aar; do
    [ -e "$f" ] || continue
    name=$(basename "$f" .aar)
    dir=$to/$name
    if [ ! -f "$dir/.unpacked" ] || [ "$f" -nt "$dir/.unpacked" ]; then
      rm -rf "$dir"; mkdir -p "$dir"
      (cd "$dir" && "$JAR" xf "$f")
      touch "$dir/.unpacked"
    fi
    for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$j" ] || continue
      (cd "$classes" && "$JAR" xf "$j")
    done
  done
  rm -f "$classes/META-INF/MANIFEST.MF"
}
unpack_aars "$BUILD/aar-files" "$BUILD/aars" "$BUILD/classes"
unpack_aars "$BUILD/test-aar-files" "$BUILD/test-aars" "$BUILD/test-classes"

# Resource directories: the app's first (it wins), then the AARs. With aapt 1 the first -S that
# defines a resource wins; --auto-add-overlay adds resources that only a later -S defines.
# AAR order: dependents before their dependencies (as Gradle orders them), the rest by name.
PRIORITY="com.jakewharton.butterknife com.android.support.design com.android.support.appcompat-v7
 com.android.support.recyclerview-v7 com.android.support.transition com.android.support.cardview-v7
 com.android.support.support-v4 com.android.support.support-fragment com.android.support.support-core-ui
 com.android.support.support-media-compat com.android.support.support-core-utils"
AARS=$BUILD/aars
declare -a aar_dirs=()
for a in $PRIORITY; do [ -d "$AARS/$a" ] && aar_dirs+=("$AARS/$a"); done
if [ -d "$AARS" ]; then
  for d in $(find "$AARS" -mindepth 1 -maxdepth 1 -type d | sort); do
    case " $(echo $PRIORITY) " in *" $(basename "$d") "*) continue;; esac
    aar_dirs+=("$d")
  done
fi

declare -a res_args=(-S "$APP_RES")
pkgs=$APP_EXTRA
for d in "${aar_dirs[@]}"; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then res_args+=(-S "$d/res"); fi
  # each AAR's package (from its manifest) gets its own R class, as Gradle would generate
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -n "$p" ]; then pkgs=${pkgs:+$pkgs:}$p; fi
done
pkgs=$(printf '%s\n' ${pkgs//:/ } | awk 'NF && !seen[$0]++' | paste -sd: -)

declare -a asset_args=()
[ -d "$APP_ASSETS" ] && asset_args=(-A "$APP_ASSETS")

rm -rf "$GEN"
mkdir -p "$GEN"
rm -f "$AP"

set -x
"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" \
  -I "$FRAMEWORK_RES" \
  "${res_args[@]}" \
  "${asset_args[@]}" \
  -J "$GEN" \
  --extra-packages "$pkgs" \
  -F "$AP"
