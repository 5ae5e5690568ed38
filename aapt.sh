#!/bin/sh
set -e
cd target
res= pkgs=
for a in dependency/*.aar; do
  d=${a%.aar}
  unzip -qo $a -d $d
  unzip -qo $d/classes.jar -d classes
  [ -d $d/res ] && res="$res -S $d/res" pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
mkdir -p gen
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res --extra-packages ${pkgs#:} \
  -I /usr/share/android-framework-res/framework-res.apk -J gen -F status.ap_
javac -d classes $(find gen -name R.java)
