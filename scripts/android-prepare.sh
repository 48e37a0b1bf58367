#!/usr/bin/env bash
# Puts the AARs' classes on the class path and links all Android resources with aapt2.
# Run by Maven (exec-maven-plugin, generate-sources): android-prepare.sh <target dir> <framework-res.apk>
set -euo pipefail
target=$1; framework=$2
root=$(pwd); work=$target/aars; gen=$target/generated-sources/r
mkdir -p "$work" "$gen" "$target/classes" "$target/test-classes"

# 1. each AAR once: classes into target/classes (test-only AARs into target/test-classes), the rest kept
tr ':' '\n' < "$target/aars-main.txt" | sed '/^$/d' > "$work/main.list"
tr ':' '\n' < "$target/aars-test.txt" | sed '/^$/d' > "$work/test.list"
while read -r aar; do
  name=$(basename "$aar" .aar); dir=$work/$name
  [ -f "$dir/.done" ] && continue
  rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
  out=$target/classes; grep -qxF "$aar" "$work/main.list" || out=$target/test-classes
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$out" -x 'META-INF/*'
  done
  # Debian's aapt2 2.19 knows no <macro>: put each macro's value in its place
  if [ -d "$dir/res" ] && grep -rqs '<macro ' "$dir/res"; then
    python3 - "$dir/res" <<'PY'
import os, re, sys
res = sys.argv[1]; macros = {}
for d, _, fs in os.walk(res):
    for f in fs:
        p = os.path.join(d, f); t = open(p, encoding='utf-8').read()
        for n, v in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', t): macros[n] = v.strip()
for d, _, fs in os.walk(res):
    for f in fs:
        p = os.path.join(d, f); t = open(p, encoding='utf-8').read()
        n = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', t)
        for _ in range(3):
            n = re.sub(r'@macro/([A-Za-z0-9_]+)', lambda m: macros[m.group(1)], n)
        if n != t: open(p, 'w', encoding='utf-8').write(n)
PY
  fi
  [ -d "$dir/res" ] && aapt2 compile --dir "$dir/res" -o "$dir/res.zip"
  touch "$dir/.done"
done < <(cat "$work/main.list" "$work/test.list" | awk '!seen[$0]++')

# 2. framework symbols newer than API 29 that the libraries name, with their real ids
extra=$work/android-extra.apk
if [ ! -f "$extra" ] || [ "$root/scripts/android-extra/res/values/public.xml" -nt "$extra" ]; then
  aapt package -f -x -M "$root/scripts/android-extra/AndroidManifest.xml" -S "$root/scripts/android-extra/res" -F "$extra"
fi

# 3. the app's resources, linked last so they win; R for the app and for each library package
stamp=$target/resources.ap_
if [ -f "$stamp" ] && [ -z "$(find "$root/src/main/res" "$root/src/main/AndroidManifest.xml" "$work/main.list" -newer "$stamp" 2>/dev/null | head -1)" ]; then
  exit 0
fi
rm -rf "$work/app-res.zip" "$gen"; mkdir -p "$gen"
aapt2 compile --dir "$root/src/main/res" -o "$work/app-res.zip"
overlays=()
while read -r aar; do
  f=$work/$(basename "$aar" .aar)/res.zip; [ -f "$f" ] && overlays+=(-R "$f")
done < <(tac "$work/main.list")
assets=(); [ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt2 link --auto-add-overlay --warn-manifest-validation -I "$extra" -I "$framework" --manifest "$root/src/main/AndroidManifest.xml" \
  "${assets[@]}" --java "$gen" -o "$stamp" "${overlays[@]}" -R "$work/app-res.zip"
r=$gen/raldezo/anime/R.java
sed -i 's/public static final class/public static class/' "$r"
while read -r aar; do
  dir=$work/$(basename "$aar" .aar)
  [ -s "$dir/R.txt" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ "$pkg" != raldezo.anime ] || continue
  mkdir -p "$gen/${pkg//.//}"
  { echo "package $pkg;"; echo "public final class R {"
    for t in $(awk '{print $2}' "$dir/R.txt" | sort -u); do
      echo "  public static final class $t extends raldezo.anime.R.$t {}"; done
    echo "}"; } > "$gen/${pkg//.//}/R.java"
done < "$work/main.list"
