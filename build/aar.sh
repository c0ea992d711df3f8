#!/bin/bash
# Unpacks target/aar/*.aar: classes into target/classes; resources go to one aapt run (R + resources.ap_).
set -e
t=$PWD/target x=$PWD/target/aar-x res=() pkgs=()
rm -rf $x; mkdir -p $x $t/classes $t/generated-sources/r
for a in $t/aar/*.aar; do
  d=$x/$(basename $a .aar); unzip -qo $a -d $d
  for j in $d/classes.jar $d/libs/*.jar; do [ -f $j ] && unzip -qo $j -d $t/classes; done
  if [ -d $d/res ]; then
    find $d/res -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id (name="[^"]*")#<item type="id" \1#g; s#</id>#</item>#g;
      s#(<attr name="android:[^"]*") format="[^"]*"#\1#g; s#<attr format="[^"]*" (name="android:)#<attr \1#g' {} +
    res+=(-S $d/res)
  fi
  [ -s $d/R.txt ] && pkgs+=($(sed -nE '/package=/{s/.*package="([^"]+)".*/\1/p;q}' $d/AndroidManifest.xml))
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r -F $t/resources.ap_ \
  --extra-packages $(IFS=:; echo "${pkgs[*]}")
