#!/usr/bin/env bash
# Runs at initialize (pom.xml): React Native's Android library, which com/elvaria/ElvaRiaModule is
# built against, is served only inside the npm package react-native, not by Maven Central. When the
# local Maven repository lacks its AAR, packs that npm package in a temp dir, takes the AAR out and
# copies it there, at com.facebook.react:react-native's path, where later builds find it. Then puts
# it in target/aar, which prepare.sh unpacks with the other AARs.
# It is no <dependency> of the pom: Maven resolves those before any plugin of the build can run.
# Arguments: the local repository, the output dir.
set -euo pipefail
version=0.66.5
repo=$1 out=$2
aar="$repo/com/facebook/react/react-native/$version/react-native-$version.aar"
if [ ! -f "$aar" ]; then
  tmp=$(mktemp -d)
  trap 'rm -rf "$tmp"' EXIT
  inner="package/android/com/facebook/react/react-native/$version/react-native-$version.aar"
  (cd "$tmp" && npm pack --silent "react-native@$version" >/dev/null && tar xzf "react-native-$version.tgz" "$inner")
  mkdir -p "$(dirname "$aar")"
  cp "$tmp/$inner" "$aar"
fi
mkdir -p "$out"
dest="$out/com.facebook.react.react-native-$version.aar"
[ -f "$dest" ] || cp "$aar" "$dest"
