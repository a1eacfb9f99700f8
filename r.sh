# Unpacks each AAR's classes into target/classes and runs aapt over the app's and the AARs' res:
# R for the app and each library package, and target/r.apk for Robolectric.
cd target
for a in dependency/*.aar;do d=${a%.aar};unzip -qo $a -d $d;unzip -qo $d/classes.jar -d classes;[ -d $d/res ]&&S="$S -S $d/res";P=$P:`grep -Po 'package="\K[^"]*' $d/AndroidManifest.xml`;done
aapt p -fm --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $S -I /usr/share/android-framework-res/framework-res.apk -J classes --extra-packages ${P#:} -F r.apk&&javac -encoding UTF-8 `find classes -name R.java`
