#!/usr/bin/env bash
# Builds the game and starts it in MicroEmulator, in a window on a 240x320 device, with the
# stand-ins of stubs/: the score server (on port $PORT, 8765 if unset) and the sound device.
set -e
cd "$(dirname "$0")"
mvn -B -q package -DskipTests
port=${PORT:-8765}
java -cp target/classes ScoreServer "$port" &
server=$!
trap 'kill $server' EXIT
rm -f target/sound.raw
ALSA_CONFIG_PATH=stubs/alsa/asound.conf java -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort="$port" \
    -cp target/microemulator.jar:target/classes org.microemu.app.Main \
    --resizableDevice 240 320 LegendOfTheRedSamurai_S_240_320
