#!/usr/bin/env bash
# Android build steps that Maven has no plugin for here (called from pom.xml).
#   build-res.sh libs BUILD_DIR  unpacks the copied AARs and merges their classes and jars into BUILD_DIR/android-libs.jar
#   build-res.sh res BUILD_DIR   runs Debian's aapt: R classes into BUILD_DIR/generated-sources/r, resources into
#                                BUILD_DIR/resources.ap_ (the apk Robolectric loads)
set -euo pipefail
cd "$(dirname "$0")"
mode=$1
build=$2

if [ "$mode" = libs ]; then
  rm -rf "$build/aars"
  python3 - "$build" <<'EOF'
import glob, os, sys, zipfile
build = sys.argv[1]
jars = sorted(glob.glob(build + "/android-deps/*.jar"))
for aar in sorted(glob.glob(build + "/android-deps/*.aar")):
    out = os.path.join(build, "aars", os.path.basename(aar)[:-4])
    zipfile.ZipFile(aar).extractall(out)
    jars += [j for j in [out + "/classes.jar"] + sorted(glob.glob(out + "/libs/*.jar")) if os.path.exists(j)]
seen = set()
with zipfile.ZipFile(build + "/android-libs.jar", "w", zipfile.ZIP_DEFLATED) as merged:
    for jar in jars:
        with zipfile.ZipFile(jar) as z:
            for name in z.namelist():
                if name not in seen and not name.endswith("/") and not name.startswith("META-INF/"):
                    seen.add(name)
                    merged.writestr(name, z.read(name))
EOF
  exit 0
fi

args=()
packages=com.pelvirio.wswdw:com.qb.report
for aar in "$build"/aars/*/; do
  case "$aar" in *support-compat*) continue ;; esac
  [ -d "$aar/res" ] && args+=(-S "$aar/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages="$packages:$pkg"
done
[ -d src/main/assets ] && args+=(-A src/main/assets)
mkdir -p "$build/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$build/generated-sources/r" \
  --extra-packages "$packages" -F "$build/resources.ap_"
