#!/bin/bash
# Developer aid: compiles the sources that the pom lets in (plus any files named as arguments, e.g. ones
# about to leave the exclude list) with javac into a private folder, without touching target/classes,
# so that several people can check their files at once. Needs one `mvn -q generate-sources` first.
#   tools/check.sh [--all | --list FILE] [file.java ...]   prints javac's errors; exit 0 when clean
set -uo pipefail
cd "$(dirname "$0")/.."
[ -f target/cp.txt ] || mvn -q dependency:build-classpath -Dmdep.outputFile=target/cp.txt >/dev/null
out=$(mktemp -d /tmp/check.XXXXXX)
cp=$(tr ':' '\n' < target/cp.txt | grep -v '\.aar$' | paste -sd:)
cp="$cp:$(ls target/aar/*/classes.jar target/aar/*/libs/*.jar 2>/dev/null | paste -sd:)"
# R classes from the current res/ (linked again, into the private folder)
res=(-S src/main/res); pk=()
for d in target/aar/*/; do
  case "$d" in target/aar/com.android.support.*|target/aar/android.arch.*) continue ;; esac
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res+=(-S "$d/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1); [ -n "$p" ] && pk+=("$p"); fi
done
mkdir -p $out/r
aapt package -f -m --auto-add-overlay --no-version-vectors -J $out/r -M src/main/AndroidManifest.xml "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pk[*]}")" -I /usr/share/android-framework-res/framework-res.apk 2>&1 | grep -v skipping
all=0; [ "${1:-}" = "--all" ] && { all=1; shift; }
list=""; [ "${1:-}" = "--list" ] && { list=$2; shift 2; }
sed -n 's:.*<exclude>\(.*\)</exclude>.*:src/main/java/\1:p' pom.xml | sort > $out/excluded
find src/main/java -name '*.java' | sort > $out/allsrc
if [ -n "$list" ]; then cp "$list" $out/src; elif [ $all = 1 ]; then cp $out/allsrc $out/src; else comm -23 $out/allsrc $out/excluded > $out/src; fi
for f in "$@"; do echo "$f" >> $out/src; done
find stubs/src $out/r -name '*.java' 2>/dev/null >> $out/src
sort -u $out/src -o $out/src
javac -nowarn -Xmaxerrs 100000 -encoding UTF-8 -proc:none -d $out/classes -cp "$cp" @$out/src 2>&1 | grep -v '^Note:'
rc=${PIPESTATUS[0]}
rm -rf $out
exit $rc
