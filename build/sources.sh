#!/bin/bash
# Copies src/main/java into target/src, less the files that build/excluded.txt lists (paths or globs
# relative to src/main/java, '#' starts a comment): the files still out of the build.
set -euo pipefail
rm -rf target/src; mkdir -p target; cp -r src/main/java target/src
cd target/src
shopt -s globstar nullglob
sed "s/#.*//" "${EXCLUDED:-../../build/excluded.txt}" | while read -r p; do
  [ -n "$p" ] && rm -rf $p
done
find . -type d -empty -delete
