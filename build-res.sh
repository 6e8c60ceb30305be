# Puts each AAR's classes on the class path (target/classes) and makes R and the resource package with aapt.
set -e
rm -rf target/aar target/r && mkdir -p target/aar target/r target/classes
S="" P="com.chu.mylibrary"
for f in target/dependency/*.aar; do
  d=target/aar/$(basename "$f" .aar); mkdir -p "$d"; (cd "$d" && jar xf "../../../$f")
  [ -f "$d/classes.jar" ] && (cd target/classes && jar xf "../../$d/classes.jar")
  if [ -d "$d/res" ]; then
    sed -i 's/<id name=/<item type="id" name=/g' "$d"/res/values*/*.xml 2>/dev/null || true
    S="$S -S $d/res"; P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res -S stubs/res $S --extra-packages "$P" -J target/r -F target/app.ap_
