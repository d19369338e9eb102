#!/usr/bin/env python3
"""Build step run by Maven (generate-sources), from the project root.

1. Each AAR that maven-dependency-plugin copied to target/aar-files is unpacked
   under target/aar; it gives its
   classes.jar (and libs/*.jar) to target/classes and its res/ to aapt.
2. Debian's aapt links the app's res/ with the libraries' into
   target/resources.ap_ and writes R.java for the app and every library package.
3. target/generated-test-resources holds the test_config.properties that
   Robolectric reads.
"""
import os, re, shutil, subprocess, sys, zipfile
from pathlib import Path

ROOT = Path.cwd()
T = ROOT / "target"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
# R classes the code imports for the app's own resources.
EXTRA_R = ["com.ironsource.sdk.mediation", "com.applovin.sdk"]
# The app's own R is written anyway.
NO_R = {"com.RensaZo"}


def unpack_aars():
    classes = T / "classes"
    classes.mkdir(parents=True, exist_ok=True)
    res_dirs, packages = [], []
    for f in sorted((T / "aar-files").glob("*.aar")):
        aar = T / "aar" / f.stem
        if not aar.exists() or aar.stat().st_mtime < f.stat().st_mtime:
            shutil.rmtree(aar, ignore_errors=True)
            with zipfile.ZipFile(f) as z:
                z.extractall(aar)
        manifest = aar / "AndroidManifest.xml"
        if not manifest.exists():
            continue
        m = re.search(r'package="([^"]+)"', manifest.read_text(errors="replace"))
        if m:
            packages.append(m.group(1))
        stamp = aar / ".unpacked-kt"
        if not stamp.exists():
            jars = [aar / "classes.jar"] + sorted((aar / "libs").glob("*.jar"))
            for jar in jars:
                if jar.exists():
                    with zipfile.ZipFile(jar) as z:
                        for n in z.namelist():
                            # Kotlin finds top-level functions through META-INF/*.kotlin_module.
                            if (n.endswith(".class") and not n.startswith("META-INF/")) or n.endswith(".kotlin_module"):
                                z.extract(n, classes)
            if (aar / "res").is_dir():
                fix_values(aar / "res")
            stamp.touch()
        if (aar / "res").is_dir() and any((aar / "res").iterdir()):
            res_dirs.append(aar / "res")
    return res_dirs, packages


def fix_values(res):
    """Library values that aapt v1 rejects, rewritten in the unpacked copy."""
    for f in res.glob("values*/*.xml"):
        t = f.read_text(encoding="utf-8")
        n = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
        n = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', n)
        n = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"\s*/>', r'<attr name="\1"/>', n)
        if n != t:
            f.write_text(n, encoding="utf-8")


def link_resources(res_dirs, packages):
    gen = T / "generated-sources" / "r"
    shutil.rmtree(gen, ignore_errors=True)
    gen.mkdir(parents=True)
    extra = sorted(set(packages + EXTRA_R) - NO_R)
    cmd = ["aapt", "package", "-f", "-m", "-J", str(gen),
           "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res"]
    for d in res_dirs:
        cmd += ["-S", str(d)]
    cmd += ["--auto-add-overlay", "-I", FRAMEWORK, "-F", str(T / "resources.ap_"),
            "--extra-packages", ":".join(extra)]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit("aapt failed")
    cfg = T / "generated-test-resources" / "com" / "android" / "tools"
    cfg.mkdir(parents=True, exist_ok=True)
    (cfg / "test_config.properties").write_text(
        f"android_merged_manifest={ROOT / 'src/main/AndroidManifest.xml'}\n"
        f"android_resource_apk={T / 'resources.ap_'}\n"
        "android_custom_package=com.RensaZo\n")


if __name__ == "__main__":
    res_dirs, packages = unpack_aars()
    link_resources(res_dirs, packages)
