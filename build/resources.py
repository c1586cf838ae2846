#!/usr/bin/env python3
"""Builds the Android side of the project for Maven.

Every AAR (target/aars/NAME.aar) is unpacked and gives its classes.jar to target/classes and its res/ to
Debian's aapt, which links them with the app's src/main/res into target/resources.ap_ and writes
R.java for the app and each library package into target/generated-sources/r. aapt does not read
some newer AAR resource forms, so a copy of each AAR's res/ is rewritten first. The webjars
(target/webjars) give the apk's assets what the markdown viewer's page loads.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

base, target = sys.argv[1], sys.argv[2]
aars = os.path.join(target, "aars")
classes = os.path.join(target, "classes")
res_copy = os.path.join(target, "aar-res")
generated = os.path.join(target, "generated-sources", "r")
framework = "/usr/share/android-framework-res/framework-res.apk"
manifest = os.path.join(base, "src", "main", "AndroidManifest.xml")

os.makedirs(classes, exist_ok=True)
# The app's own classes are compiled anew each build: a class left from a deleted source would
# otherwise stay on the class path beside the AAR classes.
for own in ("unnamed", "io"):
    shutil.rmtree(os.path.join(classes, own), ignore_errors=True)
shutil.rmtree(res_copy, ignore_errors=True)
shutil.rmtree(generated, ignore_errors=True)
os.makedirs(generated)

MACRO = re.compile(r'<macro name="([^"]+)">([^<]*)</macro>')
STYLEABLE = re.compile(r'<declare-styleable[^>]*>.*?</declare-styleable>', re.S)


def rewrite(text, macros):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = MACRO.sub("", text)
    text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
    def styleable(m):
        block = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', m.group(0))
        return re.sub(r'\s*<attr name="android:lStar"\s*/>', "", block)
    text = STYLEABLE.sub(styleable, text)
    text = text.replace('"@id/', '"@+id/')
    text = re.sub(r'<dimen name="([^"]+)">(-?[0-9.]+%)</dimen>',
                  r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    return text


packages = []
res_dirs = []
for archive in sorted(glob.glob(os.path.join(aars, "*.aar"))):
    aar = archive[:-4]
    shutil.rmtree(aar, ignore_errors=True)
    with zipfile.ZipFile(archive) as z:
        z.extractall(aar)
    jar = os.path.join(aar, "classes.jar")
    for lib in [jar] + glob.glob(os.path.join(aar, "libs", "*.jar")):
        if os.path.exists(lib):
            with zipfile.ZipFile(lib) as z:
                for name in z.namelist():
                    if not name.startswith("META-INF/"):
                        z.extract(name, classes)
    aar_manifest = os.path.join(aar, "AndroidManifest.xml")
    if os.path.exists(aar_manifest):
        package = re.search(r'package="([^"]+)"', open(aar_manifest, encoding="utf-8").read())
        if package and package.group(1) not in packages:
            packages.append(package.group(1))
    res = os.path.join(aar, "res")
    if not os.path.isdir(res):
        continue
    copy = os.path.join(res_copy, os.path.basename(aar))
    macros = {}
    for path in glob.glob(os.path.join(res, "values*", "*.xml")):
        for name, value in MACRO.findall(open(path, encoding="utf-8").read()):
            macros[name] = value
    for folder in sorted(os.listdir(res)):
        version = re.search(r'-v(\d+)', folder)
        if version and int(version.group(1)) >= 30:
            continue
        os.makedirs(os.path.join(copy, folder))
        for name in os.listdir(os.path.join(res, folder)):
            source = os.path.join(res, folder, name)
            dest = os.path.join(copy, folder, name)
            if name.endswith(".xml"):
                with open(source, encoding="utf-8") as f:
                    text = rewrite(f.read(), macros)
                with open(dest, "w", encoding="utf-8") as f:
                    f.write(text)
            else:
                shutil.copy(source, dest)
    if os.path.isdir(copy):
        res_dirs.append(copy)

# The viewer's page loads katex.min.css, katex.min.js, contrib/auto-render.min.js (KaTeX's dist/,
# with the fonts its css names), highlight.min.js and github-dark-dimmed.min.css from the assets.
WEBJAR_ASSETS = {"katex": {"dist/": ""},
                 "highlightjs": {"highlight.min.js": "highlight.min.js",
                                 "styles/github-dark-dimmed.min.css": "github-dark-dimmed.min.css"}}
assets = os.path.join(target, "assets")
shutil.rmtree(assets, ignore_errors=True)
os.makedirs(assets)
for jar in glob.glob(os.path.join(target, "webjars", "*.jar")):
    with zipfile.ZipFile(jar) as z:
        for name in z.namelist():
            path = re.match(r"META-INF/resources/webjars/([^/]+)/[^/]+/(.+[^/])$", name)
            if not path:
                continue
            for source, dest in WEBJAR_ASSETS.get(path.group(1), {}).items():
                if path.group(2).startswith(source):
                    out = os.path.join(assets, dest + path.group(2)[len(source):])
                    os.makedirs(os.path.dirname(out), exist_ok=True)
                    with open(out, "wb") as f:
                        f.write(z.read(name))

command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-A", assets,
           "-M", manifest, "-I", framework, "-J", generated,
           "-F", os.path.join(target, "resources.ap_"),
           "-S", os.path.join(base, "src", "main", "res")]
for res in res_dirs:
    command += ["-S", res]
if packages:
    command += ["--extra-packages", ":".join(packages)]
subprocess.run(command, check=True)

# core reads R.styleable.ColorStateListItem_android_lStar, an attribute aapt cannot link.
for r in glob.glob(os.path.join(generated, "**", "R.java"), recursive=True):
    text = open(r, encoding="utf-8").read()
    value = re.search(r'public static (?:final )?int ColorStateListItem_lStar\s*=\s*(\d+);', text)
    if value and "ColorStateListItem_android_lStar" not in text:
        text = text.replace(value.group(0), value.group(0) +
                            "\n        public static final int ColorStateListItem_android_lStar = %s;" % value.group(1))
        open(r, "w", encoding="utf-8").write(text)
