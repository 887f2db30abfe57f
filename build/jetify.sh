#!/bin/bash
# Rewrites, in place, the AARs in target/aar that are built on the old support library (their
# artifact names are listed below) to AndroidX with Jetifier (build/Jetify.java; its jars are in
# target/jetifier), once each; a rewritten AAR is unpacked again by res.sh.
set -euo pipefail
t=target
for name in vlayout ucrop; do
  for a in $t/aar/$name-[0-9]*.aar; do
    [ -f "$a" ] || continue
    sum=$(md5sum < "$a" | cut -d' ' -f1)
    [ -f "$a.jetified" ] && [ "$(cat "$a.jetified")" = "$sum" ] && continue
    java -cp "$t/jetifier/*" build/Jetify.java "$a" "$a.tmp"
    mv "$a.tmp" "$a"
    md5sum < "$a" | cut -d' ' -f1 > "$a.jetified"
    rm -rf "$t/aar-res/$(basename "$a" .aar)"
  done
done
