#!/usr/bin/env bash
# Starts the app the way a phone would, here: builds it, starts the stand-in API server on this
# machine (HTTPS on 443, with a throwaway certificate made by keytool now), then runs the app under
# Robolectric (stubs/host) with the JVM pointed at this machine for the API's host names.
# Actions are read from standard input, or from the file given as the first argument.
set -euo pipefail
cd "$(dirname "$0")/.."
RUN=target/run
mkdir -p "$RUN"
mvn -B -q test-compile
mvn -B -q dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile="$RUN/classpath.txt" >/dev/null
CP="target/test-classes:target/classes:$(cat "$RUN/classpath.txt")"

rm -f "$RUN/tls.p12"
java -cp "$CP" standin.server.ApiServer server.port=443 server.keystore="$RUN/tls.p12" \
    server.keystore.password=changeit server.data="$RUN/api-store" \
    firebase.standin.storage.dir="$RUN/firebase-storage" > "$RUN/server.log" 2>&1 &
SERVER=$!
trap 'kill $SERVER 2>/dev/null || true' EXIT
for _ in $(seq 1 150); do
    (exec 3<>/dev/tcp/127.0.0.1/443) 2>/dev/null && break
    sleep 0.2
done

java -Drobolectric.usePreinstrumentedJars=false --add-opens java.base/java.io=ALL-UNNAMED -Duser.timezone=Europe/Bucharest \
    -Djdk.net.hosts.file=stubs/server/hosts \
    -Djavax.net.ssl.trustStore="$RUN/tls.p12" -Djavax.net.ssl.trustStorePassword=changeit \
    -Dfirebase.standin.storage.dir="$RUN/firebase-storage" \
    -cp "$CP" standin.host.AppHost "$@"
