#!/usr/bin/env bash
# The start command: starts the stub backend on the port the manifest's THEONE_BASE_URL names,
# then the app in its host (Robolectric, through AppLauncher), opening the screen given as the
# first argument (default ui.BackDialogActivity), with the string extras given as the second
# (name=value&name=value).
set -euo pipefail
cd "$(dirname "$0")/.."
python3 stubs/backend/server.py 8765 &
backend=$!
trap 'kill $backend' EXIT
sleep 1
mvn -q test -Dtest=AppLauncher -Dscreen="${1:-ui.BackDialogActivity}" -Dextras="${2:-}"
