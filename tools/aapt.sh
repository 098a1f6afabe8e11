#!/bin/bash
# Unpacks the AARs (classes on the class path, res/ to aapt) and makes R for every package that names one.
set -euo pipefail
T=target; S=(); P=()
for f in $T/aar/*.aar; do
  d=${f%.aar}; rm -rf "$d"; unzip -qo "$f" -d "$d"
  case $d in */androidx.test.*) out=$T/test-classes;; *) out=$T/classes;; esac
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$out"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$out"; done
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    S+=(-S "$d/res"); P+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
  fi
done
P+=(com.normelor.base com.components com.zentetec.common com.velvolor.common.tools me.panpf.sketch.gif)
[ -d src/main/assets ] && S+=(-A src/main/assets)
X=$(IFS=:; echo "${P[*]}")
G=$T/generated-sources/r
mkdir -p $G $T/test-classes/com/android/tools
echo "android_resource_apk=$PWD/$T/resources.ap_" > $T/test-classes/com/android/tools/test_config.properties
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $G -F $T/resources.ap_ --extra-packages "$X"
# com.normelor.base keeps its checked-in R$dimen, which has the binary name of a generated R.dimen
sed -i '/public static final class dimen {/,/^    }/d' $G/com/normelor/base/R.java
# butterknife's R2: the same ids under another name
sed 's/public final class R {/public final class R2 {/' $G/com/normelor/loveprint/R.java > $G/com/normelor/loveprint/R2.java
