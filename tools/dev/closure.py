# Developer aid (not part of the build): see tools/dev/README.
# Given seed files, adds the excluded files they need (by class name in import/symbol errors) until
# closed, then prints per-file error counts of the closure: what blocks the seeds from coming in.
import subprocess,re,sys,os
root=os.path.dirname(os.path.dirname(os.path.dirname(os.path.abspath(__file__))))
excl=set(re.findall(r'<exclude>(.*?)</exclude>',open(root+'/pom.xml').read()))
byname={}
for e in excl:
    byname.setdefault(e[:-5].replace('/','.'),e)
    byname.setdefault(os.path.basename(e)[:-5],e)
cand=set(sys.argv[1:])
for _ in range(8):
    r=subprocess.run(['bash','tools/check.sh']+['src/main/java/'+c for c in sorted(cand)],capture_output=True,text=True,cwd=root)
    out=r.stdout
    new=set()
    for m in re.finditer(r'import ([\w.]+);',out):
        if m.group(1) in byname: new.add(byname[m.group(1)])
    for m in re.finditer(r'symbol: +class (\w+)|package (\w+) does not exist',out):
        n=m.group(1) or m.group(2)
        if n in byname: new.add(byname[n])
    if new<=cand: break
    cand|=new
open('/tmp/closure_out.txt','w').write(out)
cnt={}
for m in re.finditer(r'^src/main/java/(\S+?\.java):\d+: error',out,re.M):
    cnt[m.group(1)]=cnt.get(m.group(1),0)+1
print('closure',len(cand),'files; with errors',len(cnt))
for f,n in sorted(cnt.items(),key=lambda x:-x[1]): print(n,f)
