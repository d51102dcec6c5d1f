#!/bin/sh
# Unpacks the AARs that Maven copied to target/dependency, puts their classes in target/classes,
# and has aapt make R for the app and the libraries and link their resources into target/app.apk.
set -e
cd target
rm -rf aar gen
mkdir -p aar gen classes
res=""
packages=""
for f in dependency/*.aar; do
    d=aar/$(basename "$f" .aar)
    unzip -qo "$f" -d "$d"
    if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d classes -x 'META-INF/*'; fi
    if [ -d "$d/res" ]; then
        # aapt v1 doesn't know <id name="x"/>.
        find "$d/res" -name '*.xml' -path '*values*' -exec sed -i 's/<id name="\([^"]*\)"\/>/<item type="id" name="\1"\/>/g' {} +
        res="$res -S $d/res"
    fi
    if [ -s "$d/R.txt" ]; then
        packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
    fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S ../src/main/res $res \
    -J gen -F app.apk --extra-packages "${packages#:}"
javac -nowarn -d classes $(find gen -name R.java)
