#!/usr/bin/env bash
# Starts the stand-in chat server (Debian's prosody, config beside this script) in the background
# on 127.0.0.1:5222. Does nothing when it is already running.
set -euo pipefail
here="$(cd "$(dirname "$0")" && pwd)"
config="$here/prosody.cfg.lua"
data=/tmp/xingcheng-prosody
pidfile="$data/prosody.pid"

if [ -s "$pidfile" ] && kill -0 "$(cat "$pidfile")" 2>/dev/null; then
    echo "prosody already running (pid $(cat "$pidfile"))"
    exit 0
fi
# The Debian package may have started its own service on port 5222 (TLS required): stop it.
if [ -s /run/prosody/prosody.pid ] && kill -0 "$(cat /run/prosody/prosody.pid)" 2>/dev/null; then
    prosodyctl stop || true
fi
mkdir -p "$data"
prosody --config "$config" -D
for _ in $(seq 50); do
    if (exec 3<>/dev/tcp/127.0.0.1/5222) 2>/dev/null; then
        echo "prosody running on 127.0.0.1:5222 (pid $(cat "$pidfile"))"
        exit 0
    fi
    sleep 0.2
done
echo "prosody did not start; see $data/prosody.log" >&2
exit 1
