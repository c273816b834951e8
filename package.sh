#!/bin/sh
# aapt packages the resources under R.java's ids. $1: android-all jar, $2: androidx.test monitor AAR
set -e
mkdir -p target/ids/values target/monitor
awk 'BEGIN{print "<resources>"}/class/{t=$5}/0x/{sub(";","",$6);n=$4;if(t=="style")gsub("_",".",n);print "<public type=\""t"\" name=\""n"\" id=\""$6"\"/>"}END{print "</resources>"}' src/main/java/com/pelmetra/app/R.java >target/ids/values/public.xml
aapt package -f -M src/main/AndroidManifest.xml -S src/main/res -S target/ids --auto-add-overlay -I "$1" -F target/pelmetra.ap_
cd target/monitor && jar xf "$2" classes.jar
