#!/usr/bin/env bash
# Unzips each AAR that copy-dependencies put in <target>/aars: its classes (and libs/*.jar) go to
# <target>/classes, the rest (manifest, res) to <target>/aar/<name>. Three forms that only aapt2
# reads are rewritten for Debian's aapt.
set -e
target=$1
mkdir -p "$target/classes" "$target/aar"
for aar in "$target"/aars/*.aar; do
  [ -f "$aar" ] || continue
  dir="$target/aar/$(basename "$aar" .aar)"
  rm -rf "$dir"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qq -o "$jar" -d "$target/classes"
  done
  if [ -d "$dir/res" ]; then
    find "$dir/res" -path '*/values*' -name '*.xml' -exec perl -pi -e \
      's#<id name="([^"]*)"\s*/>#<item type="id" name="$1"/>#g; s#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="$1"#g; s#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="$1"#g' {} +
    find "$dir/res" -name '*.xml' ! -path '*/values*' -exec perl -pi -e 's#"\@id/#"\@+id/#g' {} +
  fi
done
