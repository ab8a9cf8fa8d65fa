#!/usr/bin/env bash
# Build step run by Maven (generate-sources): copies the compiled sources, unpacks the AARs onto the class paths,
# and runs aapt over the app's res and the AARs' res to make R.java and target/app.ap_.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
APK=/usr/share/android-framework-res/framework-res.apk

# 1. Sources: src/main/java less the files that don't compile yet (build/excluded-sources.txt, one path a line).
rm -rf "$T/app-sources"; mkdir -p "$T/app-sources"
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort) > "$T/all-sources.txt"
grep -v '^#' build/excluded-sources.txt | sed '/^$/d' | sort > "$T/excluded.txt"
comm -23 "$T/all-sources.txt" "$T/excluded.txt" > "$T/included.txt"
(cd src/main/java && tar cf - -T "../../../$T/included.txt") | (cd "$T/app-sources" && tar xf -)

# 2. AARs: classes.jar (and libs/*.jar) into the class output folder Maven puts on the class path; res dirs for aapt.
unpack() { # $1 = aar folder, $2 = classes output
  for aar in "$T/aar/$1"/*.aar; do
    [ -e "$aar" ] || continue
    d="$T/aar-x/$(basename "$aar" .aar)"
    if [ ! -e "$d/.done" ]; then
      rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
      if [ -d "$d/res" ]; then
        find "$d/res" -path '*values*' -name '*.xml' -exec sed -i -E \
          -e 's|<id name="([^"]*)"\s*/>|<item type="id" name="\1"/>|g' \
          -e 's|(<attr name="android:[^"]*") format="[^"]*"|\1|g' \
          -e 's|<attr format="[^"]*" (name="android:[^"]*")|<attr \1|g' {} +
      fi
      touch "$d/.done"
    fi
    mkdir -p "$2"
    if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$2" -x 'META-INF/*'; fi
    for j in "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$2" -x 'META-INF/*'; fi
    done
  done
}
unpack main "$T/classes"
unpack test "$T/test-classes"

# 3. aapt: the app's res first (the left-most -S wins), then each main AAR's res.
R="$T/generated-sources/r"; rm -rf "$R"; mkdir -p "$R"
res_args=(-S src/main/res)
pkgs=(com.lorvaria.cleaner.app com.lorvaria.cleaner.cyclonespeed com.obraren.sceneadsdk com.obraren.tool.statistics com.qq.e com.noah.noahkeeplive
      com.obraren.sceneadsdk.baiducore com.obraren.sceneadsdk.csjmediationcore com.obraren.sceneadsdk.csjcore
      com.obraren.sceneadsdk.kuaishoucore com.starbaba.base_clean)
for aar in "$T/aar/main"/*.aar; do
  d="$T/aar-x/$(basename "$aar" .aar)"
  # The old support library is there only for ARouter's classes; its res clashes with androidx core's.
  case "$(basename "$aar")" in com.android.support.*) continue ;; esac
  if [ -d "$d/res" ]; then res_args+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ] && [ -f "$d/AndroidManifest.xml" ]; then
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    pkgs+=("$p")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$APK" "${res_args[@]}" \
  -J "$R" --extra-packages "$extra" -F "$T/app.ap_"
