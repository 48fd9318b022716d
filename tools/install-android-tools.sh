#!/usr/bin/env bash
# Debian packages the build needs (aapt 1 from Android 10 and the API 29 framework-res.apk);
# run once per machine, as root.
set -euo pipefail
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ] || ! command -v unzip >/dev/null; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res unzip >/dev/null
fi
aapt version
