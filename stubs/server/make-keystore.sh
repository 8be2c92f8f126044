#!/bin/sh
# Stand-in for the app's backend: makes the https certificate of the stand-in server (NewsServer).
# Usage: make-keystore.sh [dir]   (default target/newsserver)
# Writes dir/keystore.p12 (the server's self-signed key and certificate, for every host name in
# stubs/server/hosts) and dir/truststore.jks (that certificate alone, for the app's JVM:
# -Djavax.net.ssl.trustStore=dir/truststore.jks). Store password: $NEWSSERVER_STOREPASS or changeit.
set -e
here=$(cd "$(dirname "$0")" && pwd)
dir=${1:-target/newsserver}
pass=${NEWSSERVER_STOREPASS:-changeit}
keytool=keytool
if [ -n "$JAVA_HOME" ] && [ -x "$JAVA_HOME/bin/keytool" ]; then keytool="$JAVA_HOME/bin/keytool"; fi
san=$(awk '!/^#/ && NF >= 2 { for (i = 2; i <= NF; i++) printf ",dns:%s", $i }' "$here/hosts")
mkdir -p "$dir"
rm -f "$dir/keystore.p12" "$dir/truststore.jks" "$dir/newsserver.cer"
"$keytool" -genkeypair -alias newsserver -keyalg RSA -keysize 2048 -validity 3650 \
    -dname "CN=news backend stand-in" -ext "SAN=ip:127.0.0.1$san" \
    -keystore "$dir/keystore.p12" -storetype PKCS12 -storepass "$pass" -keypass "$pass"
"$keytool" -exportcert -rfc -alias newsserver -keystore "$dir/keystore.p12" -storetype PKCS12 \
    -storepass "$pass" -file "$dir/newsserver.cer"
"$keytool" -importcert -noprompt -alias newsserver -file "$dir/newsserver.cer" \
    -keystore "$dir/truststore.jks" -storetype JKS -storepass "$pass"
