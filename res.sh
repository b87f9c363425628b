#!/usr/bin/env bash
# Run by Maven: puts the AARs' classes on the class path and links all resources for Robolectric.
set -e
cd target
rm -rf aar gen && mkdir aar gen
for f in dependency/*.aar; do
  unzip -qo "$f" -d "aar/${f##*/}"
  unzip -qo "aar/${f##*/}/classes.jar" -d classes
done
# Debian's aapt rejects <id name="…"/>.
sed -i 's|<id name="\([^"]*\)" */>|<item type="id" name="\1"/>|g' aar/*/res/values*/*.xml
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $(printf ' -S %s' aar/*/res) \
  -I /usr/share/android-framework-res/framework-res.apk --custom-package com.unity3d.player -F res.apk -J gen \
  --extra-packages $(grep -ho 'package="[^"]*"' aar/*/AndroidManifest.xml | cut -d'"' -f2 | paste -sd:)
javac -d classes $(find gen -name R.java)
