#!/usr/bin/env python3
"""The Android build steps that Maven has no plugin for, run in generate-sources.

1. Mirrors src/main/java into target/build-src (and src/test/java into target/test-src), leaving
   out the files that build/excluded-sources.txt lists (the one list of first-commit files kept
   out of the build).
2. Puts each AAR's classes.jar and libs/*.jar on the class path (unzipped into target/classes).
3. Compiles the app's res/ with Debian's aapt (v1) against the API 29 framework, together with
   rewritten copies of the libraries' res/ that aapt v1 can read, writing R for the app and for
   every library package (target/generated-sources/r) and the resources apk Robolectric loads.
4. Writes Robolectric's com/android/tools/test_config.properties (binary resources mode).

Usage: android.py <project dir> <build dir> <excluded-sources list>
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

BASE = os.path.abspath(sys.argv[1])
TARGET = os.path.abspath(sys.argv[2])
EXCLUDED = sys.argv[3]
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
MAX_API = 29
APP_PACKAGE = "com.welsavel.android.apps.news"
MAIN = os.path.join(BASE, "src", "main")


def mirror_sources(src, dst):
    excluded, included = [], []
    with open(EXCLUDED) as f:
        for line in f:
            line = line.split("#", 1)[0].strip()
            if line.startswith("!"):
                included.append(line[1:])
            elif line:
                excluded.append(line)
    shutil.rmtree(dst, ignore_errors=True)
    for root, _, files in os.walk(src):
        for name in files:
            path = os.path.join(root, name)
            rel = os.path.relpath(path, src)
            if rel not in included and any(rel == e or (e.endswith("/") and rel.startswith(e)) for e in excluded):
                continue
            out = os.path.join(dst, rel)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            shutil.copy2(path, out)


def aars():
    folder = os.path.join(TARGET, "aars")
    return sorted(os.path.join(folder, n) for n in os.listdir(folder) if n.endswith(".aar"))


def unpack_classes():
    classes = os.path.join(TARGET, "classes")
    stamps = os.path.join(TARGET, "aar-stamps")
    os.makedirs(classes, exist_ok=True)
    os.makedirs(stamps, exist_ok=True)
    for aar in aars():
        stamp = os.path.join(stamps, os.path.basename(aar))
        if os.path.exists(stamp):
            continue
        with zipfile.ZipFile(aar) as z:
            jars = [n for n in z.namelist() if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar"))]
            for jar in jars:
                tmp = os.path.join(TARGET, "tmp.jar")
                with open(tmp, "wb") as out:
                    out.write(z.read(jar))
                with zipfile.ZipFile(tmp) as j:
                    for entry in j.namelist():
                        if entry.endswith("/") or entry.endswith("module-info.class"):
                            continue
                        if entry.startswith("META-INF/") and not entry.endswith(".kotlin_module"):
                            continue
                        j.extract(entry, classes)
                os.remove(tmp)
        open(stamp, "w").close()


def framework_attrs():
    cache = os.path.join(TARGET, "framework-attrs.txt")
    if not os.path.exists(cache):
        dump = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
        names = sorted(set(re.findall(r"android:attr/(\w+):", dump)))
        with open(cache, "w") as f:
            f.write("\n".join(names))
    with open(cache) as f:
        return set(f.read().split())


def api_of(folder):
    m = re.search(r"-v(\d+)(-|$)", folder)
    return int(m.group(1)) if m else 0


class Rewriter:
    """Rewrites a library's res/ into the form aapt v1 with the API 29 framework accepts."""

    def __init__(self, known, macros):
        self.known = known
        self.macros = macros

    def unknown(self, attr):
        return attr not in self.known

    def values(self, text):
        text = re.sub(r"<macro\b[^>]*>.*?</macro>", "", text, flags=re.S)
        text = re.sub(r"<id\b", '<item type="id"', text).replace("</id>", "</item>")
        text = re.sub(r'<dimen name="([^"]+)">([^<]*%p?)</dimen>',
                      r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
        text = re.sub(r'<item name="android:(\w+)"[^>]*?(/>|>.*?</item>)',
                      lambda m: "" if self.unknown(m.group(1)) else m.group(0), text, flags=re.S)
        text = re.sub(r"<declare-styleable\b[^>]*>.*?</declare-styleable>", self.styleable, text, flags=re.S)
        return self.expand_macros(text)

    def styleable(self, match):
        seen = set()

        def attr(m):
            tag, name = m.group(0), m.group(1)
            if name in seen:
                return ""
            seen.add(name)
            if name.startswith("android:"):
                short = name[len("android:"):]
                if self.unknown(short):
                    # Library code reads R.styleable.X_android_lStar: keep the field as a local attr.
                    return '<attr name="android_%s" format="float"/>' % short if short == "lStar" else ""
                return re.sub(r'\s+format="[^"]*"', "", tag)
            return tag

        return re.sub(r'<attr\b[^>]*?\bname="([^"]+)"[^>]*?(?:/>|>.*?</attr>)', attr, match.group(0), flags=re.S)

    def other(self, text):
        text = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: "" if self.unknown(m.group(1)) else m.group(0), text)
        text = text.replace('"@id/', '"@+id/')
        return self.expand_macros(text)

    def expand_macros(self, text):
        return re.sub(r"@macro/(\w+)", lambda m: self.macros.get(m.group(1), m.group(0)), text)


def collect_macros(res_dirs):
    macros = {}
    for res in res_dirs:
        for root, _, files in os.walk(res):
            for name in files:
                if name.endswith(".xml") and os.path.basename(root).startswith("values"):
                    with open(os.path.join(root, name), encoding="utf-8") as f:
                        for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', f.read()):
                            macros[m.group(1)] = m.group(2).strip()
    for _ in range(5):  # macros may name other macros
        for k, v in macros.items():
            macros[k] = re.sub(r"@macro/(\w+)", lambda m: macros.get(m.group(1), m.group(0)), v)
    return macros


def library_resources():
    out_root = os.path.join(TARGET, "aar-res")
    shutil.rmtree(out_root, ignore_errors=True)
    packages, raw = [], []
    for aar in aars():
        name = os.path.basename(aar)[:-4]
        unpacked = os.path.join(TARGET, "aar-unpacked", name)
        if not os.path.isdir(unpacked):
            with zipfile.ZipFile(aar) as z:
                z.extractall(unpacked, [n for n in z.namelist() if n.startswith("res/") or n == "AndroidManifest.xml"])
        with open(os.path.join(unpacked, "AndroidManifest.xml"), encoding="utf-8") as f:
            packages.append(re.search(r'package="([^"]+)"', f.read()).group(1))
        if os.path.isdir(os.path.join(unpacked, "res")):
            raw.append((name, os.path.join(unpacked, "res")))
    rewriter = Rewriter(framework_attrs(), collect_macros([r for _, r in raw]))
    dirs = []
    for name, res in raw:
        out = os.path.join(out_root, name)
        for folder in sorted(os.listdir(res)):
            if api_of(folder) > MAX_API:
                continue
            for file in os.listdir(os.path.join(res, folder)):
                src = os.path.join(res, folder, file)
                dst = os.path.join(out, folder, file)
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                if file.endswith(".xml"):
                    with open(src, encoding="utf-8") as f:
                        text = f.read()
                    text = rewriter.values(text) if folder.startswith("values") else rewriter.other(text)
                    with open(dst, "w", encoding="utf-8") as f:
                        f.write(text)
                else:
                    shutil.copy2(src, dst)
        if os.path.isdir(out):
            dirs.append(out)
    # Higher-level libraries first: with several -S folders aapt takes the first match.
    order = ["material", "appcompat"]
    dirs.sort(key=lambda d: next((i for i, p in enumerate(order) if os.path.basename(d).startswith(p)), len(order)))
    return sorted(set(packages) - {APP_PACKAGE}), dirs


def aapt(packages, lib_dirs):
    r_dir = os.path.join(TARGET, "generated-sources", "r")
    shutil.rmtree(r_dir, ignore_errors=True)
    os.makedirs(r_dir)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(MAIN, "AndroidManifest.xml"), "-S", os.path.join(MAIN, "res")]
    for d in lib_dirs:
        cmd += ["-S", d]
    assets = os.path.join(MAIN, "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["-I", FRAMEWORK, "--extra-packages", ":".join(packages),
            "-J", r_dir, "-F", os.path.join(TARGET, "resources.ap_")]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stderr)
        sys.exit("aapt failed")


def robolectric_config():
    folder = os.path.join(TARGET, "test-classes", "com", "android", "tools")
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, "test_config.properties"), "w") as f:
        f.write("android_resource_apk=%s\n" % os.path.join(TARGET, "resources.ap_"))
        f.write("android_merged_manifest=%s\n" % os.path.join(MAIN, "AndroidManifest.xml"))
        f.write("android_merged_assets=%s\n" % os.path.join(MAIN, "assets"))
        f.write("android_custom_package=%s\n" % APP_PACKAGE)


mirror_sources(os.path.join(MAIN, "java"), os.path.join(TARGET, "build-src"))
# Tests of a part left out of the build are left out with it.
mirror_sources(os.path.join(BASE, "src", "test", "java"), os.path.join(TARGET, "test-src"))
unpack_classes()
aapt(*library_resources())
robolectric_config()
