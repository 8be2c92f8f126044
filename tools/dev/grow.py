# Developer aid (not part of the build): see tools/dev/README.
# Finds the largest set of files that compiles together (cycles included): starts from every file,
# drops files with errors until javac is clean; prints the excluded files that would come in.
import subprocess,re,sys,os,tempfile
root=os.path.dirname(os.path.dirname(os.path.dirname(os.path.abspath(__file__))))
allf=sorted(os.path.relpath(os.path.join(d,f),root+'/src/main/java') for d,_,fs in os.walk(root+'/src/main/java') for f in fs if f.endswith('.java'))
excl=set(re.findall(r'<exclude>(.*?)</exclude>',open(root+'/pom.xml').read()))
bad=set()
while True:
    inc=['src/main/java/'+f for f in allf if f not in bad]
    lst=tempfile.mktemp()
    open(lst,'w').write('\n'.join(inc)+'\n')
    # check.sh --all with an argfile would be nicer; call javac via check.sh by faking the pom: use env
    r=subprocess.run(['bash',root+'/tools/check.sh','--list',lst],capture_output=True,text=True,cwd=root)
    out=r.stdout+r.stderr
    nb=set(m.group(1) for m in re.finditer(r'^src/main/java/(\S+?\.java):\d+: error',out,re.M))
    other=[l for l in out.splitlines() if ': error' in l and not l.startswith('src/main/java/')]
    if other: print('\n'.join(other[:10])); sys.exit(1)
    print('errors in',len(nb),flush=True)
    if not nb: break
    bad|=nb
come=sorted(excl-bad)
print('would come in:',len(come))
open('/tmp/grow.txt','w').write('\n'.join(come)+'\n')
