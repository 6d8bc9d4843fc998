#!/usr/bin/env python3
"""Unpacks the AARs that Maven copied into target/aar and compiles the Android resources.

Usage: android_resources.py <target dir> <framework-res.apk> <debug: true|false>

1. Each AAR's classes.jar and libs/*.jar go into target/classes (compile and test class path); those of the
   test-only AARs (target/aar-test) into target/test-classes.
2. Each AAR's res/ is copied to target/aar-res/<aar>/res with the fixes that Debian's aapt v1
   (framework-res 29) needs.
3. aapt compiles src/main/res with those into target/resources.ap_ (the package Robolectric loads)
   and target/generated-sources/r/com/mobile/oneui/R.java.
4. R classes for the libraries' packages, whose fields equal the app's R fields, are written beside it,
   with BuildConfig (DEBUG as the build asks).
"""
import hashlib
import os
import re
import shutil
import subprocess
import sys
import zipfile
import xml.etree.ElementTree as ET

APP_PACKAGE = "com.mobile.oneui"
ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.abspath(sys.argv[1])
FRAMEWORK = sys.argv[2]
DEBUG = sys.argv[3]
AARS = os.path.join(TARGET, "aar")
UNPACKED = os.path.join(TARGET, "aar-res")
CLASSES = os.path.join(TARGET, "classes")
TEST_AARS = os.path.join(TARGET, "aar-test")
TEST_CLASSES = os.path.join(TARGET, "test-classes")
GEN = os.path.join(TARGET, "generated-sources", "r")
APK = os.path.join(TARGET, "resources.ap_")
MANIFEST = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
APP_RES = os.path.join(ROOT, "src", "main", "res")
APP_ASSETS = os.path.join(ROOT, "src", "main", "assets")

LANGUAGE_DIR = re.compile(r"^[a-z]+-(b\+[^-]+|[a-z]{2,3})(-r[A-Z]{2})?(-.*)?$")
VERSION = re.compile(r"-v(\d+)$")
NS = {
    "android": "http://schemas.android.com/apk/res/android",
    "app": "http://schemas.android.com/apk/res-auto",
    "aapt": "http://schemas.android.com/aapt",
    "tools": "http://schemas.android.com/tools",
}
for prefix, uri in NS.items():
    ET.register_namespace(prefix, uri)


def stamp_of(paths):
    h = hashlib.sha1()
    for p in sorted(paths):
        st = os.stat(p)
        h.update(f"{p}:{st.st_size}:{st.st_mtime_ns}\n".encode())
    return h.hexdigest()


def files_under(d):
    for base, _, names in os.walk(d):
        for n in names:
            yield os.path.join(base, n)


def unpack_classes(aar, zf, dest=CLASSES):
    """classes.jar and libs/*.jar of the AAR into dest."""
    for name in zf.namelist():
        if name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
            with zf.open(name) as raw, zipfile.ZipFile(raw_to_file(raw, aar, name)) as jar:
                for entry in jar.infolist():
                    n = entry.filename
                    if entry.is_dir() or n.endswith(("module-info.class", ".SF", ".RSA", ".DSA")) \
                            or n == "META-INF/MANIFEST.MF":
                        continue
                    jar.extract(entry, dest)


def raw_to_file(raw, aar, name):
    tmp = os.path.join(TARGET, "aar-tmp", os.path.basename(aar) + "-" + name.replace("/", "_"))
    os.makedirs(os.path.dirname(tmp), exist_ok=True)
    with open(tmp, "wb") as out:
        shutil.copyfileobj(raw, out)
    return tmp


def keep_res_dir(name):
    """Drops translations and resources for API 30 and later, which framework-res 29 can't compile."""
    if LANGUAGE_DIR.match(name):
        return False
    m = VERSION.search(name)
    return not (m and int(m.group(1)) >= 30)


def unpack_res(aar, zf, dest):
    for entry in zf.infolist():
        n = entry.filename
        if entry.is_dir():
            continue
        if n in ("R.txt", "AndroidManifest.xml") or (n.startswith("res/") and keep_res_dir(n.split("/")[1])):
            zf.extract(entry, dest)


def unpack():
    os.makedirs(CLASSES, exist_ok=True)
    aars = sorted(os.path.join(AARS, a) for a in os.listdir(AARS) if a.endswith(".aar"))
    stamp_file = os.path.join(UNPACKED, ".stamp")
    stamp = stamp_of(aars) + str(os.path.getmtime(__file__))
    classes_marker = os.path.join(CLASSES, ".aar-classes")
    if os.path.exists(stamp_file) and open(stamp_file).read() == stamp and os.path.exists(classes_marker):
        return
    shutil.rmtree(UNPACKED, ignore_errors=True)
    for aar in aars:
        dest = os.path.join(UNPACKED, os.path.basename(aar)[:-4])
        with zipfile.ZipFile(aar) as zf:
            unpack_classes(aar, zf)
            unpack_res(aar, zf, dest)
    fix_library_resources()
    main_names = set(os.listdir(AARS))
    for name in sorted(os.listdir(TEST_AARS)) if os.path.isdir(TEST_AARS) else []:
        if name.endswith(".aar") and name not in main_names:
            with zipfile.ZipFile(os.path.join(TEST_AARS, name)) as zf:
                unpack_classes(name, zf, TEST_CLASSES)
    open(classes_marker, "w").write("")
    open(stamp_file, "w").write(stamp)


def library_dirs():
    return sorted(os.path.join(UNPACKED, d) for d in os.listdir(UNPACKED)
                  if os.path.isdir(os.path.join(UNPACKED, d)))


def fix_library_resources():
    macros = {}
    value_files, xml_files = [], []
    for lib in library_dirs():
        res = os.path.join(lib, "res")
        if not os.path.isdir(res):
            continue
        for f in files_under(res):
            if not f.endswith(".xml"):
                continue
            (value_files if os.path.basename(os.path.dirname(f)).startswith("values") else xml_files).append(f)
    for f in value_files:
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding="utf-8").read()):
            macros[name] = value
    for f in value_files:
        text = open(f, encoding="utf-8").read()
        fixed = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
        fixed = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', fixed)
        fixed = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', fixed)
        fixed = re.sub(r'\s*<attr name="android:lStar"\s*/>', "", fixed)
        fixed = re.sub(r'<dimen name="([^"]+)">(-?[\d.]+%)</dimen>',
                       r'<item type="dimen" format="fraction" name="\1">\2</item>', fixed)
        fixed = replace_macros(fixed, macros)
        if fixed != text:
            open(f, "w", encoding="utf-8").write(fixed)
    for f in xml_files:
        text = open(f, encoding="utf-8").read()
        fixed = replace_macros(text, macros)
        if os.path.basename(os.path.dirname(f)).startswith(("layout", "xml", "navigation")):
            fixed = re.sub(r'"@id/', '"@+id/', fixed)
        if fixed != text:
            open(f, "w", encoding="utf-8").write(fixed)
        if "aapt:attr" in fixed:
            extract_inline_drawables(f)


def replace_macros(text, macros):
    for _ in range(3):
        text = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
    return text


def extract_inline_drawables(path):
    """Moves each <aapt:attr name="x"> child into its own file and points attribute x at it."""
    tree = ET.parse(path)
    root = tree.getroot()
    base = os.path.splitext(os.path.basename(path))[0]
    folder = os.path.dirname(path)
    kind = os.path.basename(folder).split("-")[0]
    counter = [0]
    aapt_attr = "{%s}attr" % NS["aapt"]

    def walk(el):
        for child in list(el):
            if child.tag == aapt_attr:
                attr = child.get("name")
                inner = list(child)[0]
                counter[0] += 1
                name = f"{base}__{counter[0]}"
                walk(inner)
                ET.ElementTree(inner).write(os.path.join(folder, name + ".xml"), encoding="utf-8",
                                            xml_declaration=True)
                prefix, local = attr.split(":")
                el.set("{%s}%s" % (NS[prefix], local), f"@{kind}/{name}")
                el.remove(child)
            else:
                walk(child)

    walk(root)
    tree.write(path, encoding="utf-8", xml_declaration=True)


def package_of(lib):
    m = os.path.join(lib, "AndroidManifest.xml")
    if not os.path.exists(m):
        return None
    found = re.search(r'package="([^"]+)"', open(m, encoding="utf-8").read())
    return found.group(1) if found else None


def run_aapt():
    libs = [l for l in library_dirs() if os.path.isdir(os.path.join(l, "res"))]
    inputs = [MANIFEST] + list(files_under(APP_RES))
    if os.path.isdir(APP_ASSETS):
        inputs += list(files_under(APP_ASSETS))
    stamp_file = os.path.join(GEN, ".stamp")
    stamp = stamp_of(inputs) + open(os.path.join(UNPACKED, ".stamp")).read() + str(os.path.getmtime(__file__))
    if os.path.exists(stamp_file) and open(stamp_file).read() == stamp and os.path.exists(APK):
        return
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    cmd = ["aapt", "package", "-f", "--auto-add-overlay", "--no-version-vectors", "-m",
           "-M", MANIFEST, "-I", FRAMEWORK, "-J", GEN, "-F", APK, "-S", APP_RES]
    if os.path.isdir(APP_ASSETS):
        cmd += ["-A", APP_ASSETS]
    for lib in libs:
        cmd += ["-S", os.path.join(lib, "res")]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit("aapt failed")
    write_library_r(libs)
    open(stamp_file, "w").write(stamp)


def read_app_r():
    path = os.path.join(GEN, *APP_PACKAGE.split("."), "R.java")
    text = open(path, encoding="utf-8").read()
    fields = {}
    for cls, body in re.findall(r"public static final class (\w+) \{(.*?)\n    \}", text, re.S):
        fields[cls] = set(re.findall(r"public static final int(?:\[\])? (\w+)\s*=", body))
    # res/navigation is no folder aapt v1 knows: the graphs are in res/xml, R.navigation names them.
    if "xml" in fields:
        nav = "".join(f"        public static final int {n} = R.xml.{n};\n" for n in sorted(fields["xml"]))
        text = text.rstrip().rstrip("}") + "    public static final class navigation {\n" + nav + "    }\n}\n"
        open(path, "w", encoding="utf-8").write(text)
        fields["navigation"] = set(fields["xml"])
    return fields


def write_library_r(libs):
    app = read_app_r()
    symbols = {}
    for lib in libs + [l for l in library_dirs() if l not in libs]:
        pkg = package_of(lib)
        rtxt = os.path.join(lib, "R.txt")
        if not pkg or pkg == APP_PACKAGE or not os.path.exists(rtxt):
            continue
        per = symbols.setdefault(pkg, {})
        for line in open(rtxt, encoding="utf-8"):
            parts = line.split()
            if len(parts) < 3:
                continue
            kind, cls, name = parts[0], parts[1], parts[2]
            per.setdefault(cls, {})[name] = kind
    for pkg, classes in symbols.items():
        out = [f"package {pkg};\n\npublic final class R {{\n"]
        for cls in sorted(classes):
            lines = []
            for name, kind in sorted(classes[cls].items()):
                source = name
                if source not in app.get(cls, ()):
                    source = name.replace("_android_", "_")
                    if source not in app.get(cls, ()):
                        continue
                lines.append(f"        public static final {kind} {name} = {APP_PACKAGE}.R.{cls}.{source};\n")
            if lines:
                out.append(f"    public static final class {cls} {{\n" + "".join(lines) + "    }\n")
        out.append("}\n")
        path = os.path.join(GEN, *pkg.split("."), "R.java")
        os.makedirs(os.path.dirname(path), exist_ok=True)
        open(path, "w", encoding="utf-8").write("".join(out))


def write_build_config():
    path = os.path.join(TARGET, "generated-sources", "buildconfig", *APP_PACKAGE.split("."), "BuildConfig.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    text = (f"package {APP_PACKAGE};\n\npublic final class BuildConfig {{\n"
            f"    public static final boolean DEBUG = {DEBUG};\n"
            f"    public static final String APPLICATION_ID = \"{APP_PACKAGE}\";\n}}\n")
    if not os.path.exists(path) or open(path).read() != text:
        open(path, "w").write(text)


if __name__ == "__main__":
    unpack()
    run_aapt()
    write_build_config()
