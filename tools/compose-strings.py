#!/usr/bin/env python3
"""Writes the Compose string files (values, values-zh, values-zh-rCN/strings.commonMain.cvr) into the
folder given as argument from compose-strings.tsv: per line a key, its English, Traditional Chinese and
Simplified Chinese text, in file order. Each text's length fits the offsets in the generated String*.kt."""
import base64, os, sys

rows = [line.rstrip('\n').split('\t') for line in open(os.path.join(os.path.dirname(__file__), 'compose-strings.tsv'), encoding='utf-8')]
for i, folder in enumerate(['values', 'values-zh', 'values-zh-rCN']):
    os.makedirs(os.path.join(sys.argv[1], folder), exist_ok=True)
    with open(os.path.join(sys.argv[1], folder, 'strings.commonMain.cvr'), 'w', encoding='utf-8', newline='\n') as out:
        out.write('version:0\n')
        for row in rows:
            out.write('string|%s|%s\n' % (row[0], base64.b64encode(row[i + 1].encode()).decode()))
