#!/bin/sh -e
cd target
mkdir -p r
for f in l/*.aar;do unzip -qo $f -d ${f%.*};done
for j in l/*.jar l/*/classes.jar;do unzip -qo $j -d classes;done
sed -i -e 's/<id /<item type="id" /' -e /android:lStar/d l/*/res/values*/*.xml
for d in l/*;do [ -s $d/R.txt ]&&P=$P:`sed -n 's/.*package="\([^"]*\).*/\1/p' $d/A*`;done
aapt p -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res `printf ' -S %s' l/*/res` -I /usr/share/android-framework-res/framework-res.apk --extra-packages $P -J r -F a.apk
javac -d classes `find r -name R.java`
cd classes
for s in META-INF/services/*;do for j in ../l/*/classes.jar ../l/*.jar;do unzip -p $j $s 2>&-||:;done>$s;done
