#!/usr/bin/env bash
# Builds what the Android Gradle plugin would: unzips each AAR's classes into target/classes (on the
# kotlinc, javac and surefire class paths), then runs Debian's aapt over the app's res and the AARs'
# res into target/app.ap_ (read by Robolectric) and the libraries' R classes.
# Run by Maven (exec-maven-plugin) from the project root, after the AARs are copied to target/aars.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/generated-sources/r" "$T/lstar"
mkdir -p "$T/classes" "$T/aar" "$T/generated-sources/r" "$T/lstar/res/values"

res_args=(-S src/main/res)
packages=()
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar/$name"
  unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$T/classes"
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$T/classes"; done
  if [ -d "$dir/res" ]; then
    # aapt1 does not know aapt2's short form of id declarations.
    find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
    res_args+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

# framework-res.apk is API 29: a tiny "android" package adds android:lStar, which androidx.core uses.
cat > "$T/lstar/AndroidManifest.xml" <<'XML'
<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>
XML
cat > "$T/lstar/res/values/attrs.xml" <<'XML'
<resources>
  <attr name="lStar" format="float"/>
  <public type="attr" name="lStar" id="0x01010647"/>
</resources>
XML
aapt package -f -M "$T/lstar/AndroidManifest.xml" -S "$T/lstar/res" -I "$FRAMEWORK" -x -F "$T/lstar/lstar.apk"

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -M src/main/AndroidManifest.xml "${res_args[@]}" --auto-add-overlay \
  -I "$FRAMEWORK" -I "$T/lstar/lstar.apk" -F "$T/app.ap_" \
  -m -J "$T/generated-sources/r" --extra-packages "$extra" --non-constant-id

# The checked-in R classes win over generated ones.
(cd src/main/java && find . -name R.java) | while read -r r; do rm -f "$T/generated-sources/r/$r"; done
