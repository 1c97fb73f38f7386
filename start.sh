#!/usr/bin/env bash
# Runs the app: builds it, starts the stand-in server, points the app's domain setting at it,
# launches SplashActivity from the LAUNCHER intent under Robolectric and runs commands, one a
# line, from the file given or from standard input (see README: tap, swipe, type, back, idle, show).
# BUILD_DIR (default target) is Maven's build directory.
set -euo pipefail
cd "$(dirname "$0")"
cmds=$(mktemp)
trap 'rm -f "$cmds"' EXIT
if [ $# -ge 1 ]; then cp "$1" "$cmds"; else cat > "$cmds"; fi
mkdir -p screens
build=$(realpath -m "${BUILD_DIR:-target}")
mvn -B -ntp -q test -Dbuild.dir="$build" -Dtest=AppRunner -Dsurefire.failIfNoSpecifiedTests=false \
  -Dapp.commands="$cmds" -Dapp.shots="$PWD/screens" 2>&1 \
  | grep -E '^(stand-in server|> |screen:|texts:|failed:|unknown command)|^\[ERROR\]'
