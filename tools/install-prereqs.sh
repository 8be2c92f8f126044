#!/bin/bash
# Installs what the build needs beside Java 17 and Maven: Debian's aapt and the framework
# resources (framework-res.apk) that it links the app's resources against.
set -euo pipefail
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  export DEBIAN_FRONTEND=noninteractive
  apt-get update -qq
  apt-get install -y -qq aapt android-framework-res >/dev/null
fi
