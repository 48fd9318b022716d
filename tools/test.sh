#!/usr/bin/env bash
# Builds the app and runs its tests under Robolectric against the server stand-in (stubs/server),
# which this script starts on FETAN_PORT (default 3030, the app's default server address) and stops.
set -euo pipefail
cd "$(dirname "$0")/.."
export FETAN_PORT=${FETAN_PORT:-3030}
mkdir -p target
node stubs/server/server.js > target/server.log 2>&1 &
server=$!
trap 'kill $server 2>/dev/null || true' EXIT
for _ in $(seq 50); do grep -q listening target/server.log && break; sleep 0.2; done
mvn -B test "$@"
