#!/usr/bin/env python3
"""Build step for Maven: does what the Android Gradle plugin would do for this project.

1. Unpacks every AAR in target/aars and merges its classes (classes.jar, libs/*.jar) into
   target/classes, so that they are on the compile and test class path.
2. Copies each AAR's res/ and patches it so that Debian's aapt (framework-res of Android 10)
   links it: <id> tags, fractional dimens, android:* formats, android:lStar, <macro>, -v30+ folders,
   forward @id references.
3. Links src/main/res with them into target/resources.ap_ (the file Robolectric reads) and R.java
   for the application package, then writes an R class for every library package from its R.txt
   with the application's final ids.
4. Writes com/android/tools/test_config.properties for Robolectric.

Usage: python3 tools/android_res.py FRAMEWORK_RES_APK
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(BASE, "target")
CLASSES = os.path.join(TARGET, "classes")
GEN = os.path.join(TARGET, "generated-sources", "r")
APP_PACKAGE = "com.prank.simulator.dogtranslator"
# Packages the code reads R from that no AAR here brings.
EXTRA_PACKAGES = {"com.applovin.sdk": [("id", "icon")]}


def merge_jar(data_or_path):
    with zipfile.ZipFile(data_or_path) as jar:
        for entry in jar.infolist():
            name = entry.filename
            if entry.is_dir() or name == "META-INF/MANIFEST.MF" or name.endswith("module-info.class"):
                continue
            if name.startswith("META-INF/") and name.endswith((".SF", ".RSA", ".DSA")):
                continue
            out = os.path.join(CLASSES, name)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with open(out, "wb") as f:
                f.write(jar.read(entry))


def patch_values(text, macros):
    text = re.sub(r"<id\s+name=\"([^\"]+)\"\s*(/>|>\s*</id>)", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"<dimen\s+name=\"([^\"]+)\">\s*([-\d.]+%p?)\s*</dimen>",
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    text = re.sub(r"<macro\s+name=\"[^\"]+\">[^<]*</macro>", "", text)

    def styleable(m):
        body = re.sub(r"<attr\s[^>]*name=\"android:[^>]*/>", lambda a: re.sub(r"\s+format=\"[^\"]*\"", "", a.group(0)), m.group(0))
        return body.replace('name="android:lStar"', 'name="android_lStar"')
    text = re.sub(r"<declare-styleable[\s\S]*?</declare-styleable>", styleable, text)
    text = re.sub(r"<item\s+name=\"android:lStar\">[^<]*</item>", "", text)
    return replace_macros(text, macros)


def replace_macros(text, macros):
    return re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)


def patch_res(src, dst):
    macros = {}
    for path in glob.glob(os.path.join(src, "values*", "*.xml")):
        with open(path, encoding="utf-8") as f:
            for name, value in re.findall(r"<macro\s+name=\"([^\"]+)\">([^<]*)</macro>", f.read()):
                macros[name] = value.strip()
    for folder in sorted(os.listdir(src)):
        api = re.search(r"-v(\d+)", folder)
        if api and int(api.group(1)) >= 30:
            continue
        for name in os.listdir(os.path.join(src, folder)):
            path = os.path.join(src, folder, name)
            out = os.path.join(dst, folder, name)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            if not name.endswith(".xml"):
                shutil.copy(path, out)
                continue
            with open(path, encoding="utf-8") as f:
                text = f.read()
            if folder.startswith("values"):
                text = patch_values(text, macros)
            else:
                text = re.sub(r"\"@id/", "\"@+id/", text)
                text = re.sub(r"\s(android:lStar)=\"[^\"]*\"", "", text)
                text = replace_macros(text, macros)
            with open(out, "w", encoding="utf-8") as f:
                f.write(text)


def read_symbols(path):
    """R.txt lines: 'int type name value' or 'int[] styleable name { ... }'."""
    symbols = {}
    with open(path) as f:
        for line in f:
            parts = line.split(None, 3)
            if len(parts) == 4:
                symbols[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return symbols


def write_r(package, keys, app_symbols):
    by_type = {}
    for rtype, name in sorted(keys):
        if (rtype, name) in app_symbols:
            kind, value = app_symbols[(rtype, name)]
            by_type.setdefault(rtype, []).append(f"    public static {kind} {name} = {value};")
    out = [f"package {package};", "", "public final class R {"]
    for rtype, fields in by_type.items():
        out += [f"  public static final class {rtype} {{"] + fields + ["  }"]
    out.append("}")
    path = os.path.join(GEN, *package.split("."), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w") as f:
        f.write("\n".join(out) + "\n")


def main():
    framework = sys.argv[1]
    unpacked = os.path.join(TARGET, "aar")
    res_copies = os.path.join(TARGET, "aar-res")
    for folder in (unpacked, res_copies, GEN):
        shutil.rmtree(folder, ignore_errors=True)
    os.makedirs(CLASSES, exist_ok=True)
    libraries = []
    libraries_r = {}
    for aar in sorted(glob.glob(os.path.join(TARGET, "aars", "*.aar"))):
        name = os.path.basename(aar)[:-4]
        folder = os.path.join(unpacked, name)
        with zipfile.ZipFile(aar) as z:
            z.extractall(folder)
        for jar in [os.path.join(folder, "classes.jar")] + glob.glob(os.path.join(folder, "libs", "*.jar")):
            if os.path.exists(jar):
                merge_jar(jar)
        with open(os.path.join(folder, "AndroidManifest.xml"), encoding="utf-8") as f:
            package = re.search(r"package=\"([^\"]+)\"", f.read()).group(1)
        res = os.path.join(folder, "res")
        if os.path.isdir(res) and os.listdir(res):
            patch_res(res, os.path.join(res_copies, name))
            libraries.append(name)
        r_txt = os.path.join(folder, "R.txt")
        if os.path.exists(r_txt):
            libraries_r.setdefault(package, set()).update(read_symbols(r_txt).keys())

    # The attr that stands for android:lStar (API 31) in the patched styleables.
    fixes = os.path.join(res_copies, "fixes", "values")
    os.makedirs(fixes)
    with open(os.path.join(fixes, "attrs.xml"), "w") as f:
        f.write('<resources><attr name="android_lStar" format="float"/></resources>\n')
    libraries.append("fixes")
    os.makedirs(GEN, exist_ok=True)
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
               "-M", os.path.join(BASE, "src", "main", "AndroidManifest.xml"), "-I", framework,
               "-J", GEN, "-F", os.path.join(TARGET, "resources.ap_"), "--output-text-symbols", TARGET,
               "-S", os.path.join(BASE, "src", "main", "res")]
    for name in libraries:
        command += ["-S", os.path.join(res_copies, name)]
    assets = os.path.join(BASE, "src", "main", "assets")
    if os.path.isdir(assets):
        command += ["-A", assets]
    subprocess.run(command, check=True)

    app_symbols = read_symbols(os.path.join(TARGET, "R.txt"))
    for package, keys in EXTRA_PACKAGES.items():
        libraries_r.setdefault(package, set()).update(keys)
    for package, keys in libraries_r.items():
        if package != APP_PACKAGE:
            write_r(package, keys, app_symbols)

    config = os.path.join(CLASSES, "com", "android", "tools", "test_config.properties")
    os.makedirs(os.path.dirname(config), exist_ok=True)
    with open(config, "w") as f:
        f.write("android_merged_manifest=src/main/AndroidManifest.xml\n"
                "android_resource_apk=target/resources.ap_\n"
                f"android_custom_package={APP_PACKAGE}\n")


if __name__ == "__main__":
    main()
