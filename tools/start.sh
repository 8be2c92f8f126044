#!/bin/bash
# Starts the program under Robolectric (see README): builds, starts the backend stand-in, launches
# the launcher activity, lets the splash hand over and prints the main screen (and a PNG of it).
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q -ntp test-compile -DskipTests
mvn -B -q -ntp dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/test-cp.txt >/dev/null
cp=$(tr ':' '\n' < target/test-cp.txt | grep -v '\.aar$' | paste -sd:)
exec java -Xmx3g --add-opens java.base/java.io=ALL-UNNAMED -Drobolectric.usePreinstrumentedJars=false -Drobolectric.conscryptMode=OFF \
  -Djdk.net.hosts.file=stubs/server/hosts \
  -Djavax.net.ssl.trustStore=target/newsserver/truststore.jks \
  -cp "target/test-classes:target/classes:$cp" com.brivetix.jingwei.Start
