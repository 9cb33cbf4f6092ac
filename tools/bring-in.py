#!/usr/bin/env python3
"""Puts back into the build every left-out file that now compiles.

Compiles with the left-out files in, drops each file that a compiler names in an error, and
repeats until the compile is clean; the files that stayed in are taken off left-out.txt.

    python3 tools/bring-in.py [--build-dir DIR] [PREFIX ...]

Only left-out files under the given path prefixes (relative to src/main/java) are tried, and
never those in tools/whole-tree.txt (they crash the compiler) nor those kept out on purpose
(a line 'path  # reason').
"""
import os, re, subprocess, sys, tempfile, time

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
LIST = os.path.join(ROOT, 'left-out.txt')


def main(argv):
    build_dir = os.path.join(ROOT, 'target')
    if argv[:1] == ['--build-dir']:
        build_dir, argv = os.path.abspath(argv[1]), argv[2:]
    lines = open(LIST).read().splitlines()
    left = [l for l in lines if l.strip() and not l.startswith('#')]
    crash = set(open(os.path.join(ROOT, 'tools/whole-tree.txt')).read().splitlines())
    # A line 'path  # reason' is kept out on purpose (a second copy of a class, say).
    trying = {l for l in left if '#' not in l and l not in crash and (not argv or any(l.startswith(p) for p in argv))}
    error = re.compile(r'^(?:\[ERROR\]|e:).*?' + re.escape(build_dir + '/src/') + r'([^\s:\[]+\.(?:kt|java))')
    aside = set()  # built files that fail meanwhile (someone's work in progress): kept out of this run only
    retries = 5  # a failure naming no file (someone's resources half written) is tried again a while later
    while trying:
        with tempfile.NamedTemporaryFile('w', suffix='.txt', delete=False) as f:
            f.write('\n'.join([l for l in left if l not in trying] + sorted(aside)) + '\n')
        print(f'compiling with {len(trying)} left-out files in', flush=True)
        run = subprocess.run(['mvn', '-q', '-B', 'compile', f'-Dleftout.file={f.name}', f'-Dbuild.dir={build_dir}'],
                             cwd=ROOT, capture_output=True, text=True)
        os.unlink(f.name)
        if run.returncode == 0:
            break
        failed = {m.group(1) for m in map(error.match, run.stdout.splitlines()) if m}
        if not failed:
            print(run.stdout[-5000:] + run.stderr[-2000:])
            if retries:
                retries -= 1
                time.sleep(60)
                continue
            sys.exit('the build fails, naming no file')
        aside |= failed - trying
        trying -= failed
    # Read again: another run may have changed the list meanwhile.
    lines = open(LIST).read().splitlines()
    with open(LIST, 'w') as f:
        f.write('\n'.join(l for l in lines if l not in trying) + '\n')
    print(f'{len(trying)} files brought into the build')


if __name__ == '__main__':
    main(sys.argv[1:])
