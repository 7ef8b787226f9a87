# Unpacks each AAR that Maven copied to target/aar, puts its classes in target/classes and links
# its resources with the app's: R sources in target/generated-sources/r, target/resources.ap_.
set -e
cd target/aar
mkdir -p ../classes ../generated-sources/r
res=() packages=
for aar in *.aar; do
    dir=${aar%.aar}
    mkdir -p "$dir"
    (cd "$dir" && jar xf "../$aar")
    [ -f "$dir/classes.jar" ] && (cd ../classes && jar xf "../aar/$dir/classes.jar")
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")
done
aapt package -f -m --auto-add-overlay -M ../../src/main/AndroidManifest.xml -S ../../src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J ../generated-sources/r -F ../resources.ap_ \
    --extra-packages "${packages#:}"
