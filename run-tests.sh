#!/usr/bin/env bash
# Builds the app and runs its tests from a clean checkout: installs Debian's aapt and the framework
# resources if missing (needs root), then `mvn -B -ntp test` (-B/-ntp keep Surefire's summary).
set -euo pipefail
cd "$(dirname "$0")"
if ! command -v aapt >/dev/null 2>&1 || [ ! -f /usr/share/android-framework-res/framework-res.apk ] \
    || ! command -v unzip >/dev/null 2>&1; then
  if [ "$(id -u)" -ne 0 ]; then
    echo "run-tests.sh: run as root, or first: sudo apt-get install -y aapt android-framework-res unzip" >&2
    exit 1
  fi
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res unzip >/dev/null
fi
exec mvn -B -ntp test "$@"
