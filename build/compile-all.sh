#!/usr/bin/env bash
# Compiles every source file, excluded or not, and prints the error count per file
# (the measure of what is left of build/excluded.txt). Full log: target/compile-all.log
cd "$(dirname "$0")/.." || exit 1
mkdir -p target
mvn -B -Dall.files=true compile > target/compile-all.log 2>&1
status=$?
files=$(grep -E '^\[ERROR\] .*\.(kt|java)' target/compile-all.log \
  | sed -E 's#^\[ERROR\] ##; s#^.*/included-src/##; s#(\.kt|\.java)[:\[].*#\1#')
echo "$files" | grep . | sort | uniq -c | sort -rn
echo "files with errors: $(echo "$files" | grep . | sort -u | wc -l); errors: $(echo "$files" | grep -c .); maven exit $status"
