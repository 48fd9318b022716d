#!/usr/bin/env bash
# Starts the server stand-in, then opens the app from its launcher under Robolectric and writes a
# PNG of each screen it reaches under target/screens (com.raltetra.fetangebeya.StartApp).
set -euo pipefail
cd "$(dirname "$0")/.."
exec bash tools/test.sh -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
