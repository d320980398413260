#!/usr/bin/env python3
"""Works out build/excluded-sources.txt: which first-commit files the build can hold now.

Run from the project's root; it runs the build's generate-sources on a fresh target/classes first,
so that only the libraries' classes stand there. Keeps the list's hand-written
lines (any reason but 'missing ...' and 'does not compile ...'), then, from every file again:
  1. leaves out a file (a stand-in under stubs/ too) whose import names a class that neither the class path, the generated R,
     stubs/ nor a file still in holds, until nothing changes;
  2. compiles what is left with kotlinc (Java sources visible) and javac, leaving out each file
     with an error, until both compile cleanly.
Takes a few minutes; the work files go to target/fixpoint."""
import os, re, shutil, subprocess, sys, time, zipfile
EXC = 'build/excluded-sources.txt'
W = os.path.abspath('target/fixpoint')
os.makedirs(W, exist_ok=True)

def sh(*cmd):
    return subprocess.run(cmd, capture_output=True, text=True)

shutil.rmtree('target/classes', ignore_errors=True); shutil.rmtree('target/aar', ignore_errors=True)
subprocess.run(['mvn', '-q', '-B', '-o', 'generate-sources'], check=True)
sh('mvn', '-q', '-B', '-o', 'dependency:build-classpath', '-Dmdep.outputFile=' + W + '/cp.txt')
CP = open(W + '/cp.txt').read().strip() + ':' + os.path.abspath('target/classes')
KC = W + '/kotlinc'
if not os.path.isdir(KC):
    os.makedirs(KC)
    open(KC + '/pom.xml', 'w').write(
        '<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion><groupId>x</groupId>'
        '<artifactId>kc</artifactId><version>1</version><dependencies><dependency><groupId>org.jetbrains.kotlin</groupId>'
        '<artifactId>kotlin-compiler-embeddable</artifactId><version>2.1.21</version></dependency></dependencies></project>')
    subprocess.run(['mvn', '-q', '-B', '-f', KC + '/pom.xml', 'dependency:copy-dependencies', '-DoutputDirectory=' + KC + '/lib'], check=True)

# What the class path and the generated R hold.
shutil.rmtree(W + '/r', ignore_errors=True); os.makedirs(W + '/r')
rfiles = [os.path.join(d, f) for d, _, fs in os.walk('target/gen-src/r') for f in fs if f.endswith('.java')]
subprocess.run(['javac', '-nowarn', '-d', W + '/r', *rfiles], check=True)
lib = set()
def add(name):
    lib.add(name[:-6].replace('/', '.').replace('$', '.'))
for entry in CP.split(':'):
    if entry.endswith('.jar') and os.path.exists(entry):
        with zipfile.ZipFile(entry) as z:
            for n in z.namelist():
                if n.endswith('.class'): add(n)
for base in ('target/classes', W + '/r'):
    for d, _, fs in os.walk(base):
        for f in fs:
            if f.endswith('.class'): add(os.path.relpath(os.path.join(d, f), base))
libpk = {c.rsplit('.', 1)[0] for c in lib if '.' in c}
libpk |= {p.rsplit('.', 1)[0] for p in list(libpk) if '.' in p}

manual = {}
for line in open(EXC):
    path, _, why = line.rstrip('\n').partition('#')
    path, why = path.strip(), why.strip()
    if path and not why.startswith(('missing ', 'does not compile')): manual[path] = why

files = [os.path.join(d, f) for r in ('src/main/java', 'stubs') for d, _, fs in os.walk(r) for f in fs if f.endswith(('.java', '.kt'))]
def rel(f): return f[len('src/main/java/'):] if f.startswith('src/main/java/') else f  # a stand-in: stubs/...
KDECL = re.compile(r'^(?:@\S+\s+)*(?:(?:public|internal|private|protected|data|sealed|abstract|open|enum|inner|annotation|final|value|fun|expect|actual)\s+)*(?:class|interface|object)\s+([A-Za-z_$][\w$]*)', re.M)
JDECL = re.compile(r'^(?:(?:public|private|protected|abstract|final|static|strictfp|sealed|non-sealed)\s+)*(?:class|interface|enum|@interface|record)\s+([A-Za-z_$][\w$]*)', re.M)
info = {}
for f in files:
    s = open(f, encoding='utf-8', errors='replace').read()
    m = re.search(r'^\s*package\s+([\w.]+)', s, re.M); pk = m.group(1) if m else ''
    stem = os.path.basename(f).split('.')[0]
    names = set(KDECL.findall(s)) | {stem + 'Kt'} if f.endswith('.kt') else set(JDECL.findall(s)) | {stem}
    names |= set(re.findall(r'^@file:JvmName\("(\w+)"\)', s, re.M))  # a Kotlin file's class under its own JVM name
    if f.endswith('.kt'):  # top-level functions, which may be imported by a capitalised name
        names |= set(re.findall(r'^(?:[a-z]+\s+)*fun\s+(?:<[^>]*>\s*)?(?:[\w.]+\.)?([A-Za-z_]\w*)\s*\(', s, re.M))
    imps = [(st, i.replace('`', ''), w) for st, i, w in re.findall(r'^\s*import\s+(static\s+)?([\w.$`]+)(\.\*)?(?:\s+as\s+\w+)?\s*;?\s*$', s, re.M)]
    info[f] = dict(pk=pk, imps=imps, decl={(pk + '.' if pk else '') + n.replace('$', '.') for n in names})

exc = {p: w for p, w in manual.items()}
def missing(f, avail, projpk):
    for st, imp, w in info[f]['imps']:
        if imp.startswith(('java.', 'javax.', 'com.sun.net.httpserver.', 'kotlin.', 'kotlinx.coroutines')): continue
        parts = imp.replace('$', '.').split('.')  # a nested class named with $, as R$id
        if any('.'.join(parts[:k]) in lib or '.'.join(parts[:k]) in avail for k in range(len(parts), 0, -1)): continue
        pk = '.'.join(parts if w else parts[:-1])
        if (w or st or parts[-1][:1].islower()) and (pk in libpk or pk in projpk): continue
        return imp
while True:
    inc = [f for f in files if rel(f) not in exc]
    avail = set().union(*(info[f]['decl'] for f in inc))
    projpk = {info[f]['pk'] for f in inc}
    new = {rel(f): 'missing ' + m for f in inc if rel(f) and (m := missing(f, avail, projpk))}
    if not new: break
    exc.update(new)

def save():
    with open(EXC, 'w') as o:
        o.write('# Files under src/main/java that the build leaves out, each with its reason (build/fixpoint.py).\n')
        for p in sorted(exc): o.write(f'{p}  # {exc[p]}\n')

def compile_round(kind, inc):
    out = W + '/' + kind
    shutil.rmtree(out, ignore_errors=True); os.makedirs(out)
    if kind == 'kotlin':
        args = inc + ['target/gen-src/r']
        cmd = ['java', '-Xmx5g', '-cp', KC + '/lib/*', 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '-cp', CP, '-d', out,
               '-jvm-target', '17', '-nowarn', '-no-reflect', '-Xsuppress-version-warnings', '-Xnullability-annotations=@android.annotation:ignore']
        pat = r'^(\S+\.kt):\d+:\d+: error: (.*)$'
    else:
        args = [f for f in inc if f.endswith('.java')] + rfiles
        cmd = ['javac', '-J-Xmx5g', '-cp', CP + ':' + W + '/kotlin', '-d', out, '-nowarn', '-proc:none', '-Xmaxerrs', '1000000',
               '-encoding', 'UTF-8', '--release', '17']
        pat = r'^(\S+\.java):\d+: error: (.*)$'
    open(out + '.args', 'w').write('\n'.join(args))
    r = subprocess.run(cmd + ['@' + out + '.args'], capture_output=True, text=True)
    log = r.stdout + r.stderr
    open(out + '.log', 'w').write(log)
    bad = {}
    for m in re.finditer(pat, log, re.M):
        bad.setdefault(os.path.relpath(m.group(1)), m.group(2)[:120])
    if r.returncode and not bad: sys.exit(kind + ' failed:\n' + log[-3000:])
    return bad

while True:
    inc = [f for f in files if rel(f) not in exc]
    print(len(inc), 'files in', file=sys.stderr)
    bad = compile_round('kotlin', inc) or compile_round('java', inc)
    if not bad: break
    exc.update({rel(f): 'does not compile: ' + why for f, why in bad.items()})
save()
print(len(exc), 'files left out', file=sys.stderr)

# The README's list of the files left out, grouped by reason.
groups = {}
for path, why in exc.items():
    groups.setdefault(why if not why.startswith('does not compile') else 'does not compile yet', []).append(path)
def title(why):
    return ('waits on `' + why[8:] + '`' if why.startswith('missing ') else why)
lines = ['## Files left out of the build', '',
         'Named in `build/excluded-sources.txt` (written by `build/fixpoint.py`), grouped by reason: a class that',
         'no file in the build or library holds yet, a compile error, or another copy of a class that is built.', '']
for why in sorted(groups, key=lambda w: (-len(groups[w]), w)):
    lines.append('- ' + title(why) + ': ' + ', '.join('`' + p + '`' for p in sorted(groups[why])))
readme = open('README.md').read()
start = readme.find('## Files left out of the build')
open('README.md', 'w').write((readme[:start] if start >= 0 else readme.rstrip('\n') + '\n\n') + '\n'.join(lines) + '\n')
