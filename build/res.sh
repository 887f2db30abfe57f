#!/bin/bash
# Unpacks each AAR once: its classes into target/classes, its res into target/aar-res/NAME (rewritten by
# build/fixres.py for Debian's aapt); then aapt makes R for the app and each library, and resources.ap_.
# AARs built on the old support library are first rewritten to AndroidX by build/jetify.sh.
set -euo pipefail
t=target; rm -rf $t/generated-sources/r; mkdir -p $t/classes $t/aar-res $t/generated-sources/r
bash build/jetify.sh
S=(-S src/main/res); pk=()
for a in $t/aar/*.aar; do
  n=$(basename "$a" .aar); d=$t/aar-res/$n
  if [ ! -f $d/.done ]; then
    rm -rf $d; mkdir -p $d
    unzip -qo "$a" classes.jar 'libs/*.jar' AndroidManifest.xml 'res/*' -d $d 2>/dev/null || true
    for j in $d/libs/*.jar; do if [ -f "$j" ]; then unzip -qqo "$j" -d $t/classes -x 'META-INF/MANIFEST.MF' 'META-INF/versions/*' 'module-info.class' || [ $? = 11 ]; fi; done
    [ -f $d/classes.jar ] && unzip -qqo $d/classes.jar -d $t/classes -x 'META-INF/MANIFEST.MF' 'META-INF/versions/*' 'module-info.class' || [ $? = 11 ]
    if [ -d $d/res ]; then
      find $d/res -maxdepth 1 -type d -regex '.*-v\(3[1-9]\|[4-9][0-9]\)\b.*' -exec rm -rf {} +
      python3 build/fixres.py $d/res
    fi
    touch $d/.done
  fi
  if [ -d $d/res ]; then
    S+=(-S $d/res)
    pk+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1))
  fi
done
extra=$(IFS=:; echo "${pk[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${S[@]}" -A src/main/assets \
  -I $t/framework.jar -J $t/generated-sources/r -F $t/resources.ap_ --extra-packages "$extra"
mkdir -p $t/test-classes/com/android/tools
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$PWD/$t/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > $t/test-classes/com/android/tools/test_config.properties
