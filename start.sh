#!/usr/bin/env bash
# Runs the app: builds it, starts the stand-in server, points the app's domain setting at it,
# launches SplashActivity from the LAUNCHER intent under Robolectric and runs commands, one a
# line, from the file given or from standard input, each as it arrives (see README: tap, swipe,
# type, back, idle, show, home, open, js, location, draw, pick, idcard).
# BUILD_DIR (default target) is Maven's build directory.
set -euo pipefail
cd "$(dirname "$0")"
if [ $# -ge 1 ]; then
    cmds=$(realpath "$1")
else
    # standard input reaches the forked test JVM through a FIFO, read line by line as typed
    dir=$(mktemp -d)
    cmds="$dir/commands"
    mkfifo "$cmds"
    exec 3<&0
    cat <&3 >"$cmds" &
    feeder=$!
    trap 'kill "$feeder" 2>/dev/null || true; rm -rf "$dir"' EXIT
fi
mkdir -p screens
build=$(realpath -m "${BUILD_DIR:-target}")
mvn -B -ntp -q test -Dbuild.dir="$build" -Dtest=AppRunner -Dsurefire.failIfNoSpecifiedTests=false \
  -Dapp.commands="$cmds" -Dapp.shots="$PWD/screens" </dev/null 2>&1 \
  | grep --line-buffered -E '^(stand-in server|> |screen:|texts:|toast:|web:|reply:|app:|not tapped|failed:|unknown command)|^\[ERROR\]'
