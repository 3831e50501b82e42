#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied (classes into target/classes,
# test AARs into target/test-classes) and runs Debian's aapt once to make the R classes
# and the resource package that Robolectric reads.
set -e
cd "$(dirname "$0")"
t=target
mkdir -p $t/classes $t/test-classes $t/generated-sources/r $t/aar-x
res=()
pkgs=com.elvatra.framework:com.elvatra.widget.multiplechoice
unpack() { # aar, classes dir
    local d=$t/aar-x/$(basename "$1" .aar)
    rm -rf "$d" && mkdir -p "$d" && unzip -qo "$1" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$j" ] && { unzip -qo "$j" -d "$2" || [ $? -eq 11 ]; }
    done
    if [ -d "$d/res" ] && [ -f "$d/R.txt" ]; then
        res+=(-S "$d/res")
        pkgs=$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    fi
}
for a in $t/aar/*.aar; do unpack "$a" $t/classes; done
for a in $t/aar-test/*.aar; do [ -f "$a" ] && unpack "$a" $t/test-classes; done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res "${res[@]}" --custom-package com.elvatra.mobilepay --extra-packages "$pkgs" \
    -J $t/generated-sources/r -F $t/app.ap_

# the stand-in server's TLS certificate, naming every host in stubs/server/hosts, and a trust store for the app
if [ ! -f $t/server/trust.p12 ]; then
    mkdir -p $t/server
    san=$(grep -v '^#' stubs/server/hosts | tr ' ' '\n' | grep -v '^127' | grep . | sed 's/^/dns:/' | paste -sd, -)
    keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=stub -ext "SAN=$san" \
        -keystore $t/server/keystore.p12 -storetype PKCS12 -storepass stubpass -noprompt
    keytool -exportcert -alias stub -keystore $t/server/keystore.p12 -storepass stubpass -file $t/server/stub.cer
    keytool -importcert -alias stub -file $t/server/stub.cer -keystore $t/server/trust.p12 -storetype PKCS12 \
        -storepass stubpass -noprompt
fi
